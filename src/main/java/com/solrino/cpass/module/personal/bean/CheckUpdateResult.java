/*
 * Public-field holder for an update check reply; update and mustupdate are plain ints.
 */
package com.solrino.cpass.module.personal.bean;


public class CheckUpdateResult {


    public int ret;
    public String msg;
    public int update;
    public String content;
    public String url;
    public int mustupdate;
    public String ver;
}
