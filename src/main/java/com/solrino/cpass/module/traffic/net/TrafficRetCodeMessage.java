/*
 * Maps status codes from the traffic API to display text, and falls back to generated text for any
 * code not in the static table.
 */
package com.solrino.cpass.module.traffic.net;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 交通接口请求返回code的信息
 */
public class TrafficRetCodeMessage {

	static Map<String, String> map = new HashMap<String, String>();
	
	public static final String CODE_SUCCESS = "000"; //请求成功
	public static final String CODE_NO_DATE = "003"; //暂无数据
	public static final String CODE_FAILED  = "999"; //请求失败

	static{
		map.put(CODE_SUCCESS, "请求成功");
		map.put(CODE_NO_DATE, "暂无数据");
		map.put(CODE_FAILED, "请求失败");
	}
	
	/**
	 * An unknown code gets generated text: "004" yields 错误码：004, and a null code yields 错误码：null.
	 */
	public static String getCodeMessage(String code){
		String msg = map.get(code);
		if (TextUtils.isEmpty(msg)) {
			msg = "错误码：" + code;
		}
		
		return msg;
	}
}
