/*
 * Serves both JSON parsing and database storage. Public fields and a no-argument constructor let
 * the parser fill it, while the full constructor plus getters and setters serve the DAO, with id
 * as the primary key.
 */
package com.solrino.cpass.module.firstpage.model;

/**
 * One local message of the first page, as the server sends it in LocalMessageEntity.list. The
 * list as shown is also kept in the database (LocalFragmentListBeanDao) for offline use.
 */
public class LocalFragmentListBean {
    //数据库主键: transient, so Gson leaves it unset and the saved rows keep the order of the page
    public transient Long id;
    //标题
    public String title;
    //简介
    public String introduce;
    //图标地址
    public String icoUrl;
    //文章地址
    public String url;
    //文章类型
    public int typeId;

    /**
     * id is a Long, so null is accepted; typeId is a primitive and stays 0 when the no-argument
     * constructor is used and nothing sets it.
     */
    public LocalFragmentListBean(Long id, String title, String introduce, String icoUrl, String url, int typeId) {
        this.id = id;
        this.title = title;
        this.introduce = introduce;
        this.icoUrl = icoUrl;
        this.url = url;
        this.typeId = typeId;
    }

    /**
     * Leaves every field at its default (null strings, null id, typeId 0), the starting point a
     * parser fills field by field.
     */
    public LocalFragmentListBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduce() {
        return this.introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getIcoUrl() {
        return this.icoUrl;
    }

    public void setIcoUrl(String icoUrl) {
        this.icoUrl = icoUrl;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getTypeId() {
        return this.typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
