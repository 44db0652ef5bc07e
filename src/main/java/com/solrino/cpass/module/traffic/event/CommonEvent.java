/*
 * Each constructor sets only its arguments and leaves the rest null, so receivers should switch on
 * code before reading t or text, whose type T the sender picks.
 */
package com.solrino.cpass.module.traffic.event;

/**
 * The EventBus message of the app: code is one of EventCode, t the optional payload and text an
 * optional message (the location helper posts "定位失败" and the like with code 6).
 */
public class CommonEvent<T> {
    public int code;
    public String text;
    public T t;

    public CommonEvent(int code) {
        this.code = code;
    }

    public CommonEvent(int code, T t) {
        this.code = code;
        this.t = t;
    }

    public CommonEvent(int code, String text, T t) {
        this.code = code;
        this.text = text;
        this.t = t;
    }
}
