/*
 * Read-only model: the nested beans expose getters only, so the list and strings come solely from
 * deserialization and stay null where the JSON lacks them.
 */
package com.solrino.cpass.module.firstpage.model;

import java.util.List;

/**
 * The vehicle-administration offices of the violation service: for each plate prefix, the office
 * code (carorg) a query must name.
 */
public class CarOrg {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Null when the response has no data array, so check it before iterating.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String lsprefix;
            private String carorg;

            public String getLsprefix() {
                return lsprefix;
            }

            public String getCarorg() {
                return carorg;
            }
        }
    }
}
