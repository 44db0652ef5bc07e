/*
 * Wraps one WeiBoEntity in ret, reachable directly within the package or through the getter and
 * setter.
 */
package com.solrino.cpass.module.firstpage.model;

public class WeiBoEntityWrapper {

    WeiBoEntity ret;

    public WeiBoEntity getRet() {
        return ret;
    }

    public void setRet(WeiBoEntity ret) {
        this.ret = ret;
    }
}
