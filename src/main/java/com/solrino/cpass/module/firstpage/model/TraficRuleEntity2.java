/*
 * Declares no list field, so the parser skips result.list whatever its JSON type and leaves
 * status, lsprefix and lsnum readable.
 */
package com.solrino.cpass.module.firstpage.model;

/**
 * A violation query answer whose result.list is text (no violations on record): only the status
 * and the plate are read.
 */
public class TraficRuleEntity2 {
    private String status;
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String lsprefix;
        private String lsnum;

        public String getLsprefix() {
            return lsprefix;
        }

        public String getLsnum() {
            return lsnum;
        }
    }
}
