/*
 * Models the list form of a violation query reply: status, the plate split into lsprefix and
 * lsnum, and the violations. Only ListBean travels between screens, by Parcel; the outer types are
 * read in place after parsing. The Parcel constructor and writeToParcel must keep the same
 * five-field order.
 */
package com.solrino.cpass.module.firstpage.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A violation query answer whose result.list is an array of violations. The records go to the
 * detail screen in the intent, so they are Parcelable.
 */
public class TraficRuleEntity {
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
        private List<ListBean> list;

        public String getLsprefix() {
            return lsprefix;
        }

        public String getLsnum() {
            return lsnum;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One violation: when and where, what, the penalty points and the fine (both whole numbers
         * as text).
         */
        public static class ListBean implements Parcelable {
            /**
             * All five values are strings, so score and price must be parsed before any
             * arithmetic.
             */
            private String time;
            private String address;
            private String content;
            private String score;
            private String price;

            /**
             * Reads in the same order that writeToParcel writes: time, address, content, score,
             * price. Reordering only one side shifts values between fields; for example, swapping
             * score and price in just one place would show a 200 fine as 200 points.
             */
            protected ListBean(Parcel in) {
                time = in.readString();
                address = in.readString();
                content = in.readString();
                score = in.readString();
                price = in.readString();
            }

            /**
             * Android rebuilds ListBean from a Parcel through this field, so it must stay public
             * static final and keep the name CREATOR.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            @Override
            public int describeContents() {
                // 0 means the parcel holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(time);
                dest.writeString(address);
                dest.writeString(content);
                dest.writeString(score);
                dest.writeString(price);
            }

            public String getTime() {
                return time;
            }

            public String getAddress() {
                return address;
            }

            public String getContent() {
                return content;
            }

            public String getScore() {
                return score;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
