/*
 * Response holder for live station data: a header status, then one entry per station holding its
 * stacode and the buses currently running on routes through it. Every value in the nested entries,
 * including stopcounts and trantime, is kept as a String.
 */
package com.solrino.cpass.module.traffic.bean;

import java.util.List;

public class DynamicStationResult {
    /**
     * header : {"status":"1"}
     * data : [{"routeDynamicinfo":[{"buslabel":"粤K14480","stopcounts":"12","routename":"奥园4A专线","dir":"0","trantime":"54","routecode":"30034"},
     * {"buslabel":"粤K63550","stopcounts":"17","routename":"奥园4A专线","dir":"0","trantime":"95","routecode":"30034"},
     * {"buslabel":"粤K63551","stopcounts":"4","routename":"奥园4A专线","dir":"0","trantime":"20","routecode":"30034"}],"stacode":"32"}]
     */
    public HeaderEntity header;
    public List<DataEntity> data;

    public static class HeaderEntity {
        public String status;
    }

    public static class DataEntity {
        public String stacode;
        /**
         * buslabel : 粤K14480
         * stopcounts : 12
         * routename : 奥园4A专线
         * dir : 0
         * trantime : 54
         * routecode : 30034
         */
        public List<RouteDynamicinfoEntity> routeDynamicinfo;

        public static class RouteDynamicinfoEntity {
            public String buslabel;
            /**
             * Kept as text, e.g. "12" in the sample, so it must be parsed before any numeric
             * comparison or arithmetic.
             */
            public String stopcounts;
            public String routename;
            public String dir;
            public String trantime;
            public String routecode;
        }
    }
}
