package com.solrino.cpass.bean.baidu;

/**
 * <b>包名：</b>com.solrino.cpass.bean.baidu <br>
 * <b>文件名：</b>Location.java<br>
 * <b>功能描述：</b><br>
 * 百度地图地点建议的坐标;
 */
public class Location {
    /**
     * 纬度坐标
     */
    public double lat;
    /**
     * 经度坐标
     */
    public double lng;
}
