package com.solrino.cpass.bean.baidu;

/**
 * <b>包名：</b>com.solrino.cpass.bean.baidu <br>
 * <b>文件名：</b>SuggestInfo.java<br>
 * <b>功能描述：</b><br>
 * 百度地图地点建议;
 */
public class SuggestInfo {
    /**
     * 建议地址所属区县
     */
    public String district;
    /**
     * 地址名
     */
    public String name;
    /**
     * {@link Location}：建议地址的经纬度坐标
     */
    public Location location;
    /**
     * 建议地址所属城市
     */
    public String city;
}
