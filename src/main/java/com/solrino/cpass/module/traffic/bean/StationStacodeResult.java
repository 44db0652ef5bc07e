/*
 * Response holder that pairs each stacode with its staversion, both Strings, under the usual
 * header status.
 */
package com.solrino.cpass.module.traffic.bean;

import java.util.List;

public class StationStacodeResult {


    /**
     * header : {"status":"1"}
     * data : [{"staversion":"1494400310","stacode":"11"}]
     */
    public HeaderEntity header;
    public List<DataEntity> data;

    public static class HeaderEntity {
        public String status;
    }

    public static class DataEntity {
        public String staversion;
        public String stacode;
    }
}
