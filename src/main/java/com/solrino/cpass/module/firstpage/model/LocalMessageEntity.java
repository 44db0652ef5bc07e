/*
 * Holds one page of a paged message list: page counters and that page's items.
 */
package com.solrino.cpass.module.firstpage.model;

import java.util.List;

public class LocalMessageEntity {

    public int currentPage;
    public int total_page;
    public int total_count;
    public int pageCount;
    public List<LocalFragmentListBean> list;

}
