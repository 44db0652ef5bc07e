/*
 * Keeps the logged-in user's session in one shared object and mirrors it into the ACacheUtil
 * key-value cache so it survives restarts. loginSuccess writes all fields and seven cache keys,
 * and logoutSuccess clears the same set. judgeTokenValid restores the fields from the cache when a
 * Token entry is present. Each setter comes in two forms: one opens the cache from a given
 * Context, and the other uses Application's cache, which needs Application.onCreate to have run
 * first.
 */
package com.solrino.cpass.app;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.solrino.core.utils.ACacheUtil;
import com.solrino.core.utils.Base64Util;
import com.solrino.core.utils.L;

import java.io.FileInputStream;

/**
 * 数据Model类
 * 用于全局数据缓存
 */
public class BTTModel {

    /**
     * Created lazily by getInstance; the constructor is private, so every caller shares this one
     * object.
     */
    private static BTTModel instance = null;
    /** 用户名 */
    public String username = "";
    /** 昵称 */
    private String nickname = "";
    /** 头像 */
    private String headphoto = "";
    /** 密码 */
    private String passwd = "";
    /** 用户ID */
    public int userId = 0;
    /** Token */
    public String token = "";
    /** code */
    public String code = "";
    /** 是否登录 */
    public boolean hasLogin = false;
    /** 定位信息 */
    public BDLocation currentLocation = null;

    private BTTModel() {}

    public static BTTModel getInstance() {
        if(instance == null) {
            instance = new BTTModel();
        }
        return instance;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Updates the field and the Nickname cache entry together, so judgeTokenValid later finds the
     * same value.
     */
    public void setNickname(Context mContext, String nickname) {
        ACacheUtil mCache = ACacheUtil.get(mContext);
        this.nickname = nickname;
        mCache.put("Nickname", nickname);
    }

    public void setNickname(String nickname) {
        ACacheUtil mCache = Application.getInstance().getACache();
        this.nickname = nickname;
        mCache.put("Nickname", nickname);
    }

    public String getHeadphoto() {
        // Lazy load: only when the field is empty is the Headphoto entry read from the cache, into
        // a string of the stream's available bytes. Any exception is printed and the empty string
        // is returned.
        if (this.headphoto.equals("")) {
            ACacheUtil aCache = Application.getInstance().getACache();
            try (FileInputStream in = aCache.get("Headphoto")) {
                byte[] buffer = new byte[in.available()];
                in.read(buffer);
                this.headphoto = new String(buffer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return headphoto;
    }

    public void setHeadphoto(Context mContext, String headphoto) {
        ACacheUtil mCache = ACacheUtil.get(mContext);
        this.headphoto = headphoto;
        mCache.put("Headphoto", headphoto);
    }

    public void setHeadphoto(String headphoto) {
        ACacheUtil mCache = Application.getInstance().getACache();
        this.headphoto = headphoto;
        mCache.put("Headphoto", headphoto);
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(Context mContext, String passwd) {
        ACacheUtil mCache = ACacheUtil.get(mContext);
        this.passwd = passwd;
        // Stored through Base64Util.encode and read back with Base64Util.decode in
        // judgeTokenValid; the field keeps the plain value.
        mCache.put("Passwd", Base64Util.encode(passwd));
    }

    public void setPasswd(String passwd) {
        ACacheUtil mCache = Application.getInstance().getACache();
        this.passwd = passwd;
        mCache.put("Passwd", Base64Util.encode(passwd));
    }

    /**
     * 设置登录后的属性
     */
    public void loginSuccess(Context mContext, String username, String passwd, int userId, String token, String nickname, String headphoto, String code) {
        ACacheUtil mCache = ACacheUtil.get(mContext);
        this.username = username;
        this.userId = userId;
        this.passwd = passwd;
        this.token = token;
        this.nickname = nickname;
        this.headphoto = headphoto;
        this.code = code;

        mCache.put("Username", username);
        mCache.put("Passwd", Base64Util.encode(passwd));
        // Only Token gets a time limit, 23 * 3600 = 82800, and the other keys are stored without
        // one. Once Token drops from the cache, judgeTokenValid reports logged out while the
        // profile entries remain.
        mCache.put("Token", token, 23 * 3600);
        mCache.put("UserId", userId);
        mCache.put("Nickname", nickname);
        mCache.put("Headphoto", headphoto);
        mCache.put("Code", code);
        hasLogin = true;
    }

    /**
     * 退出登录
     */
    public void logoutSuccess(Context mContext) {
        ACacheUtil mCache = ACacheUtil.get(mContext);
        // Resets each field to its declared default and removes the same seven keys that
        // loginSuccess wrote; currentLocation is left as is.
        this.username = "";
        this.userId = 0;
        this.passwd = "";
        this.token = "";
        this.nickname = "";
        this.headphoto = "";
        this.code = "";

        mCache.remove("Username");
        mCache.remove("Passwd");
        mCache.remove("Token");
        mCache.remove("UserId");
        mCache.remove("Nickname");
        mCache.remove("Headphoto");
        mCache.remove("Code");
        hasLogin = false;

    }

    /**
     * 本地验证toekn是否过期
     * 有效返回true
     * @return
     */
    public boolean judgeTokenValid(Context mContext) {
        // Validity is decided only by whether the cache still returns a Token; no server check is
        // made.
        boolean isTokenValid = false;
        ACacheUtil aCache = ACacheUtil.get(mContext);
        String token = aCache.getAsString("Token");
        String username = aCache.getAsString("Username");
        String nickname = aCache.getAsString("Nickname");
        String headphoto = aCache.getAsString("Headphoto");
        String passwd_encrypt = aCache.getAsString("Passwd");
        if (token != null) {
            // Undoes the Base64 encoding applied by setPasswd and loginSuccess.
            String passwd = Base64Util.decode(passwd_encrypt);
            int userId = (int) aCache.getAsObject("UserId");
            L.i("123456","toekn found");
            // getInstance returns this same object, since only getInstance creates one. The
            // setters used below also write nickname, headphoto and password back to the cache,
            // with Passwd re-encoded.
            BTTModel.getInstance().hasLogin = true;
            BTTModel.getInstance().token = token;
            BTTModel.getInstance().userId = userId;
            BTTModel.getInstance().username = username;
            BTTModel.getInstance().setNickname(mContext,nickname);
            BTTModel.getInstance().setHeadphoto(mContext,headphoto);
            BTTModel.getInstance().setPasswd(mContext,passwd);
            isTokenValid = true;
        } else {
            BTTModel.getInstance().hasLogin = false;
        }
        return isTokenValid;
    }

    /**
     * Same steps as the Context overload, but every cache access goes through Application's shared
     * cache.
     */
    public boolean judgeTokenValid() {
        boolean isTokenValid = false;
        ACacheUtil aCache = Application.getInstance().getACache();
        String token = aCache.getAsString("Token");
        String username = aCache.getAsString("Username");
        String nickname = aCache.getAsString("Nickname");
        String headphoto = aCache.getAsString("Headphoto");
        String passwd_encrypt = aCache.getAsString("Passwd");
        if (token != null) {
            String passwd = Base64Util.decode(passwd_encrypt);
            int userId = (int) aCache.getAsObject("UserId");
            L.i("123456","toekn found");
            BTTModel.getInstance().hasLogin = true;
            BTTModel.getInstance().token = token;
            BTTModel.getInstance().userId = userId;
            BTTModel.getInstance().username = username;
            BTTModel.getInstance().setNickname(nickname);
            BTTModel.getInstance().setHeadphoto(headphoto);
            BTTModel.getInstance().setPasswd(passwd);
            isTokenValid = true;
        } else {
            BTTModel.getInstance().hasLogin = false;
        }
        return isTokenValid;
    }
}
