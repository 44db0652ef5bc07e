/*
 * Holds one station's stacode and the routes serving it, each route entry giving stopxh, routecode
 * and dir as Strings; unlike the other result classes it has no header.
 */
package com.solrino.cpass.module.traffic.bean;

import java.util.List;

/**
 * 站台动态信息中站台实体类
 */

public class StationInfo {


    /**
     * routeinfo : [{"stopxh":"0","routecode":"90021",
     * "dir":"0"}]
     * stacode : 3
     */

    public String stacode;
    public List<RouteinfoEntity> routeinfo;

    public static class RouteinfoEntity {
        /**
         * stopxh : 0
         * routecode : 90021
         * dir : 0
         */

        public String stopxh;
        public String routecode;
        public String dir;
    }
}
