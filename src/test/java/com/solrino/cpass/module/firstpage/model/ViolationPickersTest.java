/*
 * Checks two fixed lookup tables behind the violation query pickers: the plate-type list from
 * CarType and the province-to-prefix map from ProvinceToAbbreviation. The second test ties them
 * together by walking every province CarType lists and requiring a one-character prefix for it in
 * the map, so adding a province to one table but not the other fails here.
 */
package com.solrino.cpass.module.firstpage.model;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** The plate types and provinces that the violation lookup offers. */
public class ViolationPickersTest {

    @Test
    public void plateTypesAreNumberedFromOneInTheirOrder() {
        List<CarType> cars = CarType.getCarList();
        assertEquals(27, cars.size());
        assertEquals("01", cars.get(0).getNum());
        assertEquals("大型汽车号牌", cars.get(0).getName());
        assertEquals("02", cars.get(1).getNum());
        assertEquals("小型汽车号牌", cars.get(1).getName());
        assertEquals("27", cars.get(26).getNum());
        assertEquals("澳门入出境车号牌", cars.get(26).getName());
        // assertSame shows getCarList hands back the same list instance on every call, so all
        // callers share one list.
        assertSame(cars, CarType.getCarList());
    }

    @Test
    public void provincesMapToTheirPlatePrefix() {
        Map<String, String> map = ProvinceToAbbreviation.getConvinienceMap();
        assertEquals("京", map.get("北京"));
        assertEquals("晋", map.get("山西"));
        assertEquals("陕", map.get("陕西"));
        assertEquals("渝", map.get("重庆"));
        // A province the pickers do not list has no entry at all, so a lookup for it yields null
        // rather than a default prefix.
        assertNull(map.get("台湾"));
        for (String province : CarType.getProvince()) {
            assertEquals(1, map.get(province).length());
        }
    }
}
