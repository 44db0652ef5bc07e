/*
 * Public-field holder for a customer's id, mobile, sex, nickname, code and icon URL.
 */
package com.solrino.cpass.module.personal.bean;


public class UserInfo {



    public int customerId;
    public String customerMobile;
    public String customerSex;
    public String customerNickname;
    public String customerCode;
    public String icoUrl;
}
