/*
 * Public-field holder for an authorization reply: a status code and message, a token, and customer
 * profile fields.
 */
package com.solrino.cpass.module.personal.bean;


public class AuthorizeResult {


    public int ret;
    public int id;
    public String msg;
    public String token;
    public String icoUrl;
    public String code;
    public String customerMobile;
    public String customerSex;
    public String customerNickName;
}
