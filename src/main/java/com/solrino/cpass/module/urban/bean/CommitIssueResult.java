/*
 * Carries a status code, a reason text and a result list whose element type is left open.
 */
package com.solrino.cpass.module.urban.bean;

import java.util.List;

public class CommitIssueResult {

	public int code;
	public String reason;
	public List<?> result;
}
