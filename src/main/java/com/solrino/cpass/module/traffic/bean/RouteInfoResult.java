/*
 * Response holder for one route query: a header status plus entries that each carry routecode, a
 * numeric version and the station list routeinfo. Here dir, version, stacode and stanum are
 * declared int, while routecode, lat, log and the names stay Strings. Each station also has three
 * local flags, isArrive, isGetOn and isGetOff, which are absent from the sample response and start
 * false. Callers set these flags to track a ride along the route.
 */
package com.solrino.cpass.module.traffic.bean;

import java.util.List;

public class RouteInfoResult {

    /**
     * header : {"status":"1"}
     * data : [{"dir":"0","routecode":"81142","version":1493889232,"routeinfo":[{"lat":"22.6023444","log":"113.6879349","staname":"桂园客运站","stalabel":"桂园客运站","stacode":34,"stanum":1},
     * {"lat":"22.3537421","log":"113.8161234","staname":"开往拱北方向（停车点）","stalabel":"开往拱北方向（停车点）","stacode":1234,"stanum":41}]}]
     */

    public HeaderEntity header;
    public List<DataEntity> data;

    public static class HeaderEntity {
        /**
         * status : 1
         */

        public String status;
    }

    public static class DataEntity {
        /**
         * dir : 0
         * routecode : 81142
         * version : 1493889232
         * routeinfo : [{"lat":"22.6023444","log":"113.6879349","staname":"桂园客运站","stalabel":"桂园客运站","stacode":34,"stanum":1},
         * {"lat":"22.3537421","log":"113.8161234","staname":"开往拱北方向（停车点）","stalabel":"开往拱北方向（停车点）","stacode":1234,"stanum":41}]
         */

        public int dir;
        public String routecode;
        /**
         * The sample value 1493889232 fits in int, whose maximum is 2147483647.
         */
        public int version;
        public List<RouteinfoEntity> routeinfo;

        public static class RouteinfoEntity {
            /**
             * lat : 22.6023444
             * log : 113.6879349
             * staname : 桂园客运站
             * stalabel : 桂园客运站
             * stacode : 34
             * stanum : 1
             */

            public String lat;
            public String log;
            public String staname;
            public String stalabel;
            public int stacode;
            public int stanum;
            //车辆已到达该站台
            public boolean isArrive=false;
            //已经乘车
            public boolean isGetOn=false;
            //已提醒下车
            public boolean isGetOff=false;
        }
    }
}
