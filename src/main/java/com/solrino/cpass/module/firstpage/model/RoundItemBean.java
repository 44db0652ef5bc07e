/*
 * Getter-only holder filled by deserialization; text and url stay null if absent.
 */
package com.solrino.cpass.module.firstpage.model;

/**
 * One round shortcut of the first page: its label and the page it opens.
 */
public class RoundItemBean {
    private String text;
    private String url;

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }
}
