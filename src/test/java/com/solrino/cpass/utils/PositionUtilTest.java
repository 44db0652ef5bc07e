/*
 * Checks PositionUtil.bd09_To_Gcj02 in two ways. First, one point's result must match fixed values
 * within 1e-9 degrees. Second, Baidu's CoordinateConverter, converting COMMON coordinates back,
 * must return the original point within 1e-5 degrees.
 */
package com.solrino.cpass.utils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The map's BD-09 fix turned into the GCJ-02 position that the bus server is asked with. */
public class PositionUtilTest {

    @Test
    public void bd09ToGcj02MatchesTheFormulaAndUndoesGcj02ToBd09() {
        // Arguments are latitude then longitude, and the result's getWgLat and getWgLon hold the
        // converted values.
        PositionUtil.LatLon gcj = PositionUtil.bd09_To_Gcj02(39.915, 116.404);
        assertEquals(39.90865673957631, gcj.getWgLat(), 1e-9);
        assertEquals(116.39762729119315, gcj.getWgLon(), 1e-9);

        gcj = PositionUtil.bd09_To_Gcj02(47.3598, 87.8336);
        // COMMON is the converter's source type for GCJ-02 input, and convert gives BD-09 back.
        LatLng back = new CoordinateConverter().from(CoordinateConverter.CoordType.COMMON)
                .coord(new LatLng(gcj.getWgLat(), gcj.getWgLon())).convert();
        assertEquals(47.3598, back.latitude, 1e-5);
        assertEquals(87.8336, back.longitude, 1e-5);
    }
}
