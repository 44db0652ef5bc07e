/*
 * Response holder for a route search: a header status plus a list of routes, each with fistname,
 * lastname, routecode, dirtype and routename as Strings. DataEntity is Serializable because
 * MITCollectFragment stores a list of these entries in the cache and reads it back.
 */
package com.solrino.cpass.module.traffic.bean;

import java.io.Serializable;
import java.util.List;

public class SearchRouteResult {

    /**
     * header : {"status":"1"}
     * data : [{"fistname":"井岸站","lastname":"锦绣河山","routecode":"20169","dirtype":"1","routename":"532路"}]
     */

    public HeaderEntity header;
    public List<DataEntity> data;

    public static class HeaderEntity {
        /**
         * status : 1
         */

        public String status;
    }

    public static class DataEntity implements Serializable {
        /**
         * fistname : 井岸站
         * lastname : 锦绣河山
         * routecode : 20169
         * dirtype : 1
         * routename : 532路
         */

        public String fistname;
        public String lastname;
        public String routecode;
        public String dirtype;
        public String routename;
    }
}
