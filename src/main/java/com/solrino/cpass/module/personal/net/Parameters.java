/*
 * Holds the server address and builds the shared ver, id and token form fields from the BTTModel
 * singleton's current user.
 */
package com.solrino.cpass.module.personal.net;

import com.solrino.cpass.app.BTTModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 参数
 */
public class Parameters {

    public static final String IP = "server.example";
    public static final String PORT = "8001";
    public static final String API_SERVER = "http://" + IP + ":" + PORT + "/bt_app_api";

    /**
     * The values are read on each call, so the result reflects whatever userId and token hold at
     * that moment.
     */
    public static Map<String, String> createCommmonParams() {
        Map<String, String> map = new HashMap<>();
        map.put("ver", "1.0");
        map.put("id", BTTModel.getInstance().userId + "");
        map.put("token", BTTModel.getInstance().token);
        return map;
    }
}
