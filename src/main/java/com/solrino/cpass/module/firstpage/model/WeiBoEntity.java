/*
 * Maps a timeline reply onto nested read-only beans, where each StatusesBean carries its author,
 * an optional repost and an image list. PicUrlsBean is declared inside RetweetedStatusBean but
 * serves both levels, so original and reposted images share one shape. Field names keep the JSON's
 * snake_case so they match by name without annotations.
 */
package com.solrino.cpass.module.firstpage.model;

import java.util.List;

/**
 * One page of a Weibo timeline as the server relays it: the posts and the total count.
 */
public class WeiBoEntity {
    /**
     * Null rather than empty when the reply lacks statuses, since nothing initialises the list.
     */
    private List<StatusesBean> statuses;
    private int total_number;

    public List<StatusesBean> getStatuses() {
        return statuses;
    }

    public int getTotal_number() {
        return total_number;
    }

    /**
     * One post; retweeted_status is set only for a repost.
     */
    public static class StatusesBean {
        private String created_at;
        /**
         * Both forms of the id are parsed: a long holds values beyond int range, and idstr keeps
         * the id as text.
         */
        private long id;
        private String idstr;
        private String text;
        private String source;
        private UserBean user;
        private RetweetedStatusBean retweeted_status;
        /**
         * Typed with the nested PicUrlsBean, so a post and its repost decode thumbnail_pic the
         * same way.
         */
        private List<RetweetedStatusBean.PicUrlsBean> pic_urls;

        public String getCreated_at() {
            return created_at;
        }

        public long getId() {
            return id;
        }

        public String getIdstr() {
            return idstr;
        }

        public String getText() {
            return text;
        }

        public String getSource() {
            return source;
        }

        public UserBean getUser() {
            return user;
        }

        public RetweetedStatusBean getRetweeted_status() {
            return retweeted_status;
        }

        public List<RetweetedStatusBean.PicUrlsBean> getPic_urls() {
            return pic_urls;
        }

        /**
         * The author of a post.
         */
        public static class UserBean {
            /**
             * Only these three user fields are kept; other keys in the JSON are ignored by the
             * parser.
             */
            private String idstr;
            private String name;
            private String profile_image_url;

            public String getIdstr() {
                return idstr;
            }

            public String getName() {
                return name;
            }

            public String getProfile_image_url() {
                return profile_image_url;
            }
        }

        /**
         * The reposted original; its user is missing when the original was deleted.
         */
        public static class RetweetedStatusBean {
            private String idstr;
            private String text;
            private UserBean user;
            private List<PicUrlsBean> pic_urls;

            public String getIdstr() {
                return idstr;
            }

            public String getText() {
                return text;
            }

            public UserBean getUser() {
                return user;
            }

            public List<PicUrlsBean> getPic_urls() {
                return pic_urls;
            }

            public static class PicUrlsBean {
                /**
                 * The thumbnail URL is the only image field mapped; any other keys are ignored.
                 */
                private String thumbnail_pic;

                public String getThumbnail_pic() {
                    return thumbnail_pic;
                }
            }
        }
    }
}
