/*
 * Integer codes carried by CommonEvent objects posted on EventBus; subscribers check event.code
 * against these constants, as MITCollectFragment does for ADD_COLLECTION and when it posts
 * BUS_EXIT.
 */
package com.solrino.cpass.module.traffic.event;

/**
 * Final, with a private constructor, so it can be neither subclassed nor instantiated. The values
 * run from 1 to 20 with no repeats, and a new code needs an unused number, because subscribers
 * tell events apart only by equality on this value.
 */
public final class EventCode {

    /** 网络变更-切换到mobile*/
    public static final int NETWORK_STATUS_CHANGE_TO_MOBILE = 2;
    /**
     * 网络变更-无网络
     */
    public static final int NETWORK_STATUS_CHANGE_TO_NONE = 3;
    /**
     * 网络变更-切换到wifi
     */
    public static final int NETWORK_STATUS_CHANGE_TO_WIFI = 1;

    /**
     * 城管案件提交成功
     */
    public static final int URBAN_CASE_SUBMIT_SUCCESS = 4;
    /**
     * 获取地理位置成功
     */
    public static final int GET_LOCATION_SUCCESS = 5;
    /**
     * 获取地理位置失败
     */
    public static final int GET_LOCATION_FAILED = 6;

    public static final int LOCATION_SELECTED = 7;
    /**
     * 登录成功
     */
    public static final int LOGIN_SUCCESS = 8;
    /**
     * 修改用户信息成功
     */
    public static final int MODIFY_USERINFO_SUCCESS = 9;
    /**
     * 到站提醒
     */
    public static final int ARRVAL_REMIND = 10;
    /**
     * 添加收藏成功
     */
    public static final int ADD_COLLECTION = 11;
    /**
     * 公交站选择
     */
    public static final int BUS_STATION_SELECTED = 12;
    /**
     * 公交车即将到站
     */
    public static final int BUS_WILL_ARRIVE = 13;
    /**
     * 公交车已到达该站台
     */
    public static final int BUS_HAS_ARRIVED = 14;
    /**
     * 返回公交首页
     */
    public static final int BUS_EXIT = 15;
    /**
     * 提醒上车
     */
    public static final int TAKE_REMINDER = 16;
    /**
     * 取消提醒上车
     */
    public static final int CANCEL_REMINDER = 17;
    /**
     * 案件表单类型选择成功
     */
    public static final int URBAN_TYPE_SELECTED = 18;
    public static final int URBAN_TOWNID_SELECTED = 19;
    public static final int URBAN_VIDEO_RECORD_SUCCESS = 20;
    private EventCode() {
        //This class is not meant to be instantiated
    }
}
