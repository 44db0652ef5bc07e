/*
 * Declares one GET to common/getserver, its body read as a JSONObject.
 */
package com.solrino.cpass.net;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * 测试接口
 *
 */

public interface TestService {

    @GET("common/getserver")
    Call<JSONObject> getWeb();//返回数据
}
