/*
 * Holds the reply as four strings behind getters, with no setters; versionCode is text, so it must
 * be parsed before any numeric comparison with an installed version.
 */
package com.solrino.cpass.module.main;

/**
 * The server's answer to the update check: the newest version's code (a number as text), name,
 * change notes and download url.
 */
public class UpdateInfo {
    private String versionCode;
    private String versionName;
    private String versionContent;
    private String url;

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getVersionContent() {
        return versionContent;
    }

    public String getUrl() {
        return url;
    }
}
