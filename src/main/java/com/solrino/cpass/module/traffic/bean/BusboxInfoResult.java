/*
 * Response holder for the crowding query: a header with a String status and a list of entries,
 * each pairing a bus label with an integer stacode.
 */
package com.solrino.cpass.module.traffic.bean;

import java.util.List;

/**
 * 车厢拥挤度实体类
 */
public class BusboxInfoResult {
    /**
     * header : {"status":"1"}
     * data : [{"buslabel":"粤K63551","stacode":32}]
     */
    public HeaderEntity header;
    public List<DataEntity> data;

    public static class HeaderEntity {
        public String status;
    }

    public static class DataEntity {
        public String buslabel;
        public int stacode;
    }
}
