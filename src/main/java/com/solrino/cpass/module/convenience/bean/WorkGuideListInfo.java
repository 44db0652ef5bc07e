package com.solrino.cpass.module.convenience.bean;

/**
 * 指南列表信息
 */
public class WorkGuideListInfo {
	public int typeId;             //id
	public String title;           //标题
	/**
	 * Address opened for this entry, filled from the getWorkGuideList response.
	 */
	public String url;             //地址

}
