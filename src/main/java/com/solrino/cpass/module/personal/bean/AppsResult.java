/*
 * Mutable holders for one page of app entries: paging counters at the top level plus a list of
 * per-app records.
 */
package com.solrino.cpass.module.personal.bean;

import java.util.List;

public class AppsResult {



    public int currentPage;
    public int pageCount;
    public int totalCount;
    public List<AppsEntity> list;

    public static class AppsEntity {

        public String appName;
        public String appIconUrl;
        public String appDownloadUrl;
        public String appIntroduce;
        public String androidPackageName;
        public String downloadCount;
        public int id;
        /**
         * Starts false on every new entry; nothing in this class sets it.
         */
        public boolean isInstall  = false;

    }
}
