/*
 * Carries parsed data only. group and data have getters but no setters, so only field-level
 * deserialization fills them, and they stay null when the source omits them.
 */
package com.solrino.cpass.module.convenientservice;

import java.util.List;

/**
 * One group of the convenience-service page: its title and its entries.
 */
public class ConvenienceItem {
    private String group;
    private List<DataBean> data;

    public String getGroup() {
        return group;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One entry: label, icon url and the page it opens.
     */
    public static class DataBean {
        private String text;
        private String imgUrl;
        private String url;

        public String getText() {
            return text;
        }

        /**
         * Text and icon URL can be replaced after parsing; url has no setter and keeps its parsed
         * value.
         */
        public void setText(String text) {
            this.text = text;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getUrl() {
            return url;
        }
    }
}
