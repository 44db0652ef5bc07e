/*
 * Holds the list of work-guide categories along with a count of them.
 */
package com.solrino.cpass.module.convenience.bean;

import java.util.List;

public class WorkGuideTypeResult {
	public List<WorkGuideTypeInfo>list;//指南类别
	public int listCount;
}
