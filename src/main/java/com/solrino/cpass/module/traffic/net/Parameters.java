/*
 * Holds the fixed base address of the bus query API, built from IP and PORT, and builds the
 * parameter map that requests share.
 */
package com.solrino.cpass.module.traffic.net;

import java.util.HashMap;
import java.util.Map;

/**
 * 交通模块的请求参数
 */

public class Parameters {

	public static final String IP = "transit.example";
	public static final String PORT = "8001";
	/**公交查询接口*/
	public static final String API_SERVER = "http://" + IP + ":" + PORT + "/bt_app_api";
	
	
	/**
	 * Returns a new mutable map on each call, seeded only with ver=1.0, so callers can add their
	 * own keys without touching another request's map.
	 */
	public static Map<String, String> createCommmonParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("ver", "1.0");
		return params;
	}
	
}
