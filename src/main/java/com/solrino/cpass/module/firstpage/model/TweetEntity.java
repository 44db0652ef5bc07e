/*
 * Holds one feed post for display: author, time, source, text, the ids of the post and of any
 * reposted original, and two picture lists. Most string fields start as empty strings, so getters
 * return non-null until a setter or constructor passes null. type holds a category string, with
 * the three static constants as named values for it.
 */
package com.solrino.cpass.module.firstpage.model;

import java.util.ArrayList;
import java.util.List;

public class TweetEntity {


    /**
     * A boxed key separate from the primitive id; it stays null unless set by setIds or the first
     * full constructor.
     */
    private Long ids;
    private String type;
    //头像路径
    private String headPortrait = "";
    //用户名
    private String userName = "";
    //时间戳
    private String createdTime = "Mon Mar 02 13:57:49 CST 2015";
    //消息来源
    private String msgFrom = "";
    //消息内容
    private String mainText = "";
    //用户微博ID
    private String useridstr = "";
    //微博ID
    private String statusidstr = "";
    //转发微博Userid
    private String reTweetuseridstr = "";
    //转发微博ID
    private String reTweetStatusidstr = "";
    //自增长ID
    private long id = 1;
    //原微博用户名
    private String originalUserName = "";
    //原微博消息内容
    private String originalText = "";
    //微博图片地址
    private transient List<WeiBoEntity.StatusesBean.RetweetedStatusBean.PicUrlsBean> picUrls = new ArrayList<>();


    //转发图片地址
    private transient List<WeiBoEntity.StatusesBean.RetweetedStatusBean.PicUrlsBean> originalPicUrls = new ArrayList<>();
    //是否是转发
    private boolean isReTweet;


    public String getUseridstr() {
        return useridstr;
    }

    public void setUseridstr(String useridstr) {
        this.useridstr = useridstr;
    }

    public String getStatusidstr() {
        return statusidstr;
    }

    public void setStatusidstr(String statusidstr) {
        this.statusidstr = statusidstr;
    }

    public String getReTweetuseridstr() {
        return reTweetuseridstr;
    }

    public void setReTweetuseridstr(String reTweetuseridstr) {
        this.reTweetuseridstr = reTweetuseridstr;
    }

    public String getReTweetStatusidstr() {
        return reTweetStatusidstr;
    }

    public void setReTweetStatusidstr(String reTweetStatusidstr) {
        this.reTweetStatusidstr = reTweetStatusidstr;
    }

    /**
     * Primitive that starts at 1, so a new entity never reports 0 unless set.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Leaves every field at its default: empty strings, the fixed createdTime text, id 1, empty
     * picture lists, isReTweet false, type and ids null.
     */
    public TweetEntity() {
    }



    /**
     * Takes every scalar field including ids; the picture lists are not parameters and keep their
     * empty defaults.
     */
    public TweetEntity(Long ids, String type, String headPortrait, String userName, String createdTime, String msgFrom, String mainText, String useridstr, String statusidstr, String reTweetuseridstr, String reTweetStatusidstr, long id, boolean isReTweet, String originalUserName, String originalText) {
        this.ids = ids;
        this.type = type;
        this.headPortrait = headPortrait;
        this.userName = userName;
        this.createdTime = createdTime;
        this.msgFrom = msgFrom;
        this.mainText = mainText;
        this.useridstr = useridstr;
        this.statusidstr = statusidstr;
        this.reTweetuseridstr = reTweetuseridstr;
        this.reTweetStatusidstr = reTweetStatusidstr;
        this.id = id;
        this.isReTweet = isReTweet;
        this.originalUserName = originalUserName;
        this.originalText = originalText;
    }
    /**
     * Same as the previous constructor but without ids, which stays null.
     */
    public TweetEntity(String type, String headPortrait, String userName, String createdTime, String msgFrom, String mainText, String useridstr, String statusidstr, String reTweetuseridstr, String reTweetStatusidstr, long id, boolean isReTweet, String originalUserName, String originalText) {
        this.type = type;
        this.headPortrait = headPortrait;
        this.userName = userName;
        this.createdTime = createdTime;
        this.msgFrom = msgFrom;
        this.mainText = mainText;
        this.useridstr = useridstr;
        this.statusidstr = statusidstr;
        this.reTweetuseridstr = reTweetuseridstr;
        this.reTweetStatusidstr = reTweetStatusidstr;
        this.id = id;
        this.isReTweet = isReTweet;
        this.originalUserName = originalUserName;
        this.originalText = originalText;
    }

    /**
     * Named values for type; the class never checks type against them, so any string is accepted.
     */
    public static final transient String MEDIA_MESSAGE = "media";
    public static final transient String GOVAFFAIRS_MESSAGE = "govaffairs";
    public static final transient String LIFE_MESSAGE = "life";
    /**
     * Sets only type; every other field keeps its default.
     */
    public TweetEntity(String type) {
        this.type = type;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Kept as text, not parsed; the default is a fixed non-empty value.
     */
    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getMsgFrom() {
        return msgFrom;
    }

    public void setMsgFrom(String msgFrom) {
        this.msgFrom = msgFrom;
    }

    public String getMainText() {
        return mainText;
    }

    public void setMainText(String mainText) {
        this.mainText = mainText;
    }

    /**
     * Returns the stored list itself, so adding to it changes this entity; transient on the field
     * keeps it out of Java serialization.
     */
    public List<WeiBoEntity.StatusesBean.RetweetedStatusBean.PicUrlsBean> getPicUrls() {
        return picUrls;
    }

    /**
     * Replaces the list; passing null makes getPicUrls return null.
     */
    public void setPicUrls(List<WeiBoEntity.StatusesBean.RetweetedStatusBean.PicUrlsBean> picUrls) {
        this.picUrls = picUrls;
    }

    /**
     * This pair and getIsReTweet/setIsReTweet read and write the same field.
     */
    public boolean isReTweet() {
        return isReTweet;
    }

    public void setReTweet(boolean reTweet) {
        isReTweet = reTweet;
    }

    public String getOriginalUserName() {
        return originalUserName;
    }

    public void setOriginalUserName(String originalUserName) {
        this.originalUserName = originalUserName;
    }

    public String getOriginalText() {
        return originalText;
    }

    public void setOriginalText(String originalText) {
        this.originalText = originalText;
    }

    /**
     * Pictures of the reposted original; same live-list and transient rules as getPicUrls.
     */
    public List<WeiBoEntity.StatusesBean.RetweetedStatusBean.PicUrlsBean> getOriginalPicUrls() {
        return originalPicUrls;
    }

    public void setOriginalPicUrls(List<WeiBoEntity.StatusesBean.RetweetedStatusBean.PicUrlsBean> originalPicUrls) {
        this.originalPicUrls = originalPicUrls;
    }

    public boolean getIsReTweet() {
        return this.isReTweet;
    }

    public void setIsReTweet(boolean isReTweet) {
        this.isReTweet = isReTweet;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns null until ids is set.
     */
    public Long getIds() {
        return this.ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }
}
