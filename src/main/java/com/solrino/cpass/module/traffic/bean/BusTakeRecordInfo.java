/*
 * Serializable record of one bus ride choice: route, station and end-name fields as Strings, an
 * isAlarm flag that starts true, and goalStacode and goalStaname, which stay null until a target
 * stop is set.
 */
package com.solrino.cpass.module.traffic.bean;

import java.io.Serializable;

public class BusTakeRecordInfo implements Serializable {
    public String lastname;
    public String staname;
    public String firstname;
    public String stacode;
    public String dir;
    public String routecode;
    public String routename;
    public String goalLongitude;
    public boolean isAlarm=true;//是否提醒
    public String goalLatitude;
    // 下车目标站编码
    public String goalStacode =null;
    public String goalStaname=null;//下车目标站名
}
