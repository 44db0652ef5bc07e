/*
 * Turns integer result codes from the server into user-facing messages, with one lookup table per
 * operation because the same code means different things per call; -4, for example, maps to
 * different text for registration than for password reset. Each table is filled by its own static
 * block when the class first loads. Each getter does a plain map lookup and falls back to
 * UNKNOW_ERROR for any code not listed, so none of them returns null.
 */
package com.solrino.cpass.module.personal.net;

import java.util.HashMap;

/**
 * 请求返回的结果
 */
public class ResponseMsg {
    /**
     * General status values, kept apart from the per-operation tables; FAILED equals -1, which
     * several tables also map to their own text.
     */
    public static final int SUCCESS = 1;
    public static final int FAILED = -1;
    public static final int TOKEN_ERROR = -100;
    public static final int AUTHORITY_FAILED = -99;
    public static final String UNKNOW_ERROR = "未知的错误";

    /**
     * Declared final with no initializer, so each must be assigned exactly once in one of the
     * static blocks below or the class won't compile.
     */
    public static final HashMap<Integer, String> GET_CODE_ERROR; //获取验证码错误
    public static final HashMap<Integer, String> NEW_USER_ERROR; //注册  重置登录
    public static final HashMap<Integer, String> RESET_PASS_ERROR; //重置密码错误
    public static final HashMap<Integer, String> SET_THIRD_PARTY__ERROR;  //绑定错误
    public static final HashMap<Integer, String> ADD_DEVICE_ERROR;   //key 有关错误
    public static final HashMap<Integer, String> BINDING_MOBILE_ERROR;
    public static final HashMap<Integer, String> ADD_FRIEND_ERROR;

    static {
        GET_CODE_ERROR = new HashMap<>();
        GET_CODE_ERROR.put(-1, "失败");
        GET_CODE_ERROR.put(-2, "号码不合法");
        GET_CODE_ERROR.put(-3, "已存在此帐号");
        GET_CODE_ERROR.put(-4, "此号码未注册");
        GET_CODE_ERROR.put(-5, "此号码已被使用");
    }

    /**
     * Example: getGetCodeErrorMsg(-3) returns the -3 entry, while 1 or any other unlisted code
     * returns UNKNOW_ERROR.
     */
    public static String getGetCodeErrorMsg(int ret) {
        String errorMsg = GET_CODE_ERROR.get(ret);
        return errorMsg == null ? UNKNOW_ERROR : errorMsg;

    }

    static {
        // Only -2, -3 and -4 are listed here, so -1 from a registration call falls back to
        // UNKNOW_ERROR.
        NEW_USER_ERROR = new HashMap<>();
        NEW_USER_ERROR.put(-4, "已存在");
        NEW_USER_ERROR.put(-2, "验证码错误");
        NEW_USER_ERROR.put(-3, "帐号或密码这空");
    }

    public static String getNewUserErrorMsg(int ret) {
        String errorMsg = NEW_USER_ERROR.get(ret);
        return errorMsg == null ? UNKNOW_ERROR : errorMsg;

    }

    static {
        RESET_PASS_ERROR = new HashMap<>();
        RESET_PASS_ERROR.put(-1, "失败");
        RESET_PASS_ERROR.put(-2, "验证码错误");
        RESET_PASS_ERROR.put(-3, "帐号或密码这空");
        RESET_PASS_ERROR.put(-4, "手机号不存在或密码错误");
    }

    public static String getResetPassErrorMsg(int ret) {
        String errorMsg = RESET_PASS_ERROR.get(ret);
        return errorMsg == null ? UNKNOW_ERROR : errorMsg;

    }

    static {
        SET_THIRD_PARTY__ERROR = new HashMap<>();
        SET_THIRD_PARTY__ERROR.put(-1, "失败");
        SET_THIRD_PARTY__ERROR.put(-2, "绑定帐号不存在或密码错误");
        SET_THIRD_PARTY__ERROR.put(-3, "此第三方帐号已绑定过此帐号");
        SET_THIRD_PARTY__ERROR.put(-4, "此第三方帐号已绑定过其它帐号");
        SET_THIRD_PARTY__ERROR.put(-5, "没有绑定");
    }

    public static String getSetThirdPartyErrorMsg(int ret) {
        String errorMsg = SET_THIRD_PARTY__ERROR.get(ret);
        return errorMsg == null ? UNKNOW_ERROR : errorMsg;

    }

    static {
        // Unlike the other tables, keys here include 4 and 0 beside -1, so a non-negative ret can
        // still be a device-adding error.
        ADD_DEVICE_ERROR = new HashMap<>();
        ADD_DEVICE_ERROR.put(-1, "Key错误");
        ADD_DEVICE_ERROR.put(4, "设备已添加过");
        ADD_DEVICE_ERROR.put(0, "设备条码错误");
    }

    /**
     * Example: getAddDeviceErrorMsg(0) returns the 0 entry, while getAddDeviceErrorMsg(1) returns
     * UNKNOW_ERROR.
     */
    public static String getAddDeviceErrorMsg(int ret) {
        String errorMsg = ADD_DEVICE_ERROR.get(ret);
        return errorMsg == null ? UNKNOW_ERROR : errorMsg;

    }

    static {
        BINDING_MOBILE_ERROR = new HashMap<>();
        BINDING_MOBILE_ERROR.put(-1, "失败");
        BINDING_MOBILE_ERROR.put(-2, "验证码错误");
        BINDING_MOBILE_ERROR.put(-3, "手机号和验证码为空");
        BINDING_MOBILE_ERROR.put(-4, "账号密码错误");
    }

    public static String getBindingMobileErrorMsg(int ret) {
        String errorMsg = BINDING_MOBILE_ERROR.get(ret);
        return errorMsg == null ? UNKNOW_ERROR : errorMsg;

    }

    static {
        // Only -1 and -2 are mapped for adding a friend; every other code, including FAILED's
        // value, is covered by -1 here.
        ADD_FRIEND_ERROR = new HashMap<>();
        ADD_FRIEND_ERROR.put(-1, "不存在此用户");
        ADD_FRIEND_ERROR.put(-2, "不能加自己");
    }

    public static String getAddFriendErrorMsg(int ret) {
        String errorMsg = ADD_FRIEND_ERROR.get(ret);
        return errorMsg == null ? UNKNOW_ERROR : errorMsg;

    }
}
