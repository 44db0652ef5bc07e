/*
 * Public-field holder pairing a status code with an icon URL.
 */
package com.solrino.cpass.module.personal.bean;


public class SetUserInfoResult {



    public int ret;
    public String icoUrl;
}
