/*
 * Minimal status reply; MPersonalFragment's logout treats ret equal to 1 as success.
 */
package com.solrino.cpass.module.personal.bean;


public class CommonResult {


    public int ret;
    public String msg;
}
