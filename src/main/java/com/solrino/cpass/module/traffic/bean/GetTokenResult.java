/*
 * Response holder for the token request; Gson maps the snake_case keys access_token and
 * expire_time onto accessToken and expireTime through SerializedName, and expireTime stays a
 * String such as "36000".
 */
package com.solrino.cpass.module.traffic.bean;

import com.google.gson.annotations.SerializedName;

public class GetTokenResult {

    /**
     * header : {"status":"1"}
     * data : {"access_token":"<ACCESS_TOKEN>","expire_time":"36000"}
     */

    public HeaderEntity header;
    public DataEntity data;

    public static class HeaderEntity {
        public String status;
    }

    public static class DataEntity {
        @SerializedName("access_token")
        public String accessToken;
        @SerializedName("expire_time")
        public String expireTime;
    }
}
