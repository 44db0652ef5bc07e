/*
 * Holds one page of the message list reply: its paging counts and entries, each with a title,
 * introduction, icon and link.
 */
package com.solrino.cpass.module.citywindow.bean;

import java.util.List;

public class GetMessageListResult {

    public int totalCount;
    public int currentPage;
    public int pageCount;
    public List<ListEntity> list;

    public static class ListEntity {
        public int typeId;
        public String url;
        public String title;
        public String introduce;
        public String icoUrl;
    }

}
