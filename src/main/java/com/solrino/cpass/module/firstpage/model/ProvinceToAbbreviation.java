/*
 * Maps full province names to one-character plate abbreviations through a static map filled once
 * at class load; instances only hold one province and prefix pair.
 */
package com.solrino.cpass.module.firstpage.model;

import java.util.HashMap;
import java.util.Map;

public class ProvinceToAbbreviation {
    private String province;
    private String lsprefix;
    /**
     * sProvince and sAbbreviation are parallel: index i of one pairs with index i of the other,
     * e.g. index 0 maps "北京" to "京", so both must keep the same order and length.
     */
    private static  String[] sProvince = {"北京", "安徽", "福建", "甘肃", "广东", "广西", "贵州", "海南", "河北", "河南", "黑龙江", "湖北", "湖南", "吉林", "江苏", "江西", "辽宁", "内蒙古", "宁夏", "青海", "山东", "山西","陕西",  "上海", "四川", "天津", "西藏", "新疆", "云南", "浙江", "重庆"};
   private static String[] sAbbreviation = {"京", "皖", "闽", "甘", "粤", "桂", "贵", "琼", "冀", "豫", "黑", "鄂", "湘", "吉", "苏", "赣", "辽", "蒙", "宁", "青", "鲁", "晋",  "陕", "沪", "川", "津", "藏", "新", "云", "浙", "渝"};
    private static Map<String, String> sConvinienceMap = new HashMap<>();
    static {
        for (int i = 0; i < sProvince.length; i++) {
           sConvinienceMap.put(sProvince[i],sAbbreviation[i]);
        }

    }
    /**
     * Returns the shared map itself; looking up an unlisted name gives null.
     */
    public static Map<String, String> getConvinienceMap() {
        return sConvinienceMap;
    }


    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getLsprefix() {
        return lsprefix;
    }

    public void setLsprefix(String lsprefix) {
        this.lsprefix = lsprefix;
    }

    public String toString1(){
        return province;
    }
    public String toString2(){
        return lsprefix;
    }
}
