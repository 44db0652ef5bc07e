/*
 * Holds one page of work-guide entries together with its paging counters.
 */
package com.solrino.cpass.module.convenience.bean;

import java.util.List;

public class WorkGuideListResult {
	public List<WorkGuideListInfo> list;//办事指南
	public int totalCount;
	public int pageCount;
	public int currentPage;

}
