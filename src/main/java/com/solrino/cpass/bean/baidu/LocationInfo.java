package com.solrino.cpass.bean.baidu;

/**
 * <b>包名：</b>com.solrino.cpass.bean.baidu <br>
 * <b>文件名：</b>LocationInfo.java<br>
 * <b>功能描述：</b><br>
 * 自定义Bean类：定位信息
 */
public class LocationInfo {
    /**
     * 定位到的详细地址信息
     */
    public String address;
    /**
     * 定位到的经度
     */
    public double longitude;
    /**
     * 定位到的纬度
     */
    public double latitude;

    /**
     * 是否被选中
     */
    public boolean isSelected = false;
}
