/*
 * Response holder for station lookup: a header status plus an ArrayList of stations, each with
 * position strings, names, a staversion and an ArrayList of routes that call there. DataEntity and
 * RouteStaticinfoEntity both implement Serializable and use the concrete ArrayList, so a station
 * can be serialized together with its routes. Route entries mix response fields with local state:
 * isremind starts false, and stopcount and trantime start as empty strings rather than null, so
 * they can be shown or concatenated without a null check.
 */
package com.solrino.cpass.module.traffic.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class StationInfoResult {


    /**
     * header : {"status":"1"}
     * data : [{
     * "routeStaticinfo":[{"stopcount":"","stopxh":"35","routecode":"20053","routename":"366路(原366C路)",
     * "fistname":"珠海港","lastname":"珠路","dir":"0"}]
     * ,"stacode":"35","lon":"113.4592829","lat":"22.260838","staname":"金湾政府","stalabel":"珠海港口岸","method":""}]
     */

    public HeaderEntity header;
    public ArrayList<DataEntity> data;

    public static class HeaderEntity {
        /**
         * status : 1
         */

        public String status;
    }

    public static class DataEntity implements Serializable {
        /**
         * routeStaticinfo : [{"stopcount":"","stopxh":"35","routecode":"20053","routename":"366路(原366C路)",
         * "fistname":"珠海港","lastname":"珠路","dir":"0"}]
         * stacode : 35
         * lon : 113.4592829
         * lat : 22.260838
         * staname : 金湾政府
         * stalabel : 珠海港口岸
         * method :
         */

        public String stacode;
        public String lon;
        public String lat;
        public String staname;
        public String stalabel;
        public String method;
        public ArrayList<RouteStaticinfoEntity> routeStaticinfo;
        /**
         * Absent from the sample response, so it may be null after parsing.
         */
        public String staversion;

        public static class RouteStaticinfoEntity implements Serializable {
            /**
             * stopcount :
             * stopxh : 35
             * routecode : 20053
             * routename : 366路(原366C路)
             * fistname : 珠海港
             * lastname : 珠路
             * dir : 0
             */

            public String stopxh;
            public String routecode;
            public String routename;
            public String fistname;
            public String lastname;
            public String dir;
            public boolean isremind = false;//是否设了闹钟
            public String stopcount = "";//要动态查询的时候，这个就重新赋值
            /**
             * Also absent from the sample response; the initialisers give no default here, unlike
             * stopcount and trantime.
             */
            public String routeversion;
            public String trantime = "";//要动态查询的时候，这个就重新赋值
        }
    }
}
