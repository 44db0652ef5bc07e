/*
 * Carries a status code, a reason text and a list of entries pairing an int id with a name.
 */
package com.solrino.cpass.module.urban.bean;

import java.util.List;

public class GetIssueTypeResult {

	public int code;
	public String reason;
	public List<ResultEntity> result;

	public static class ResultEntity {
		public int id;
		public String name;
	}
}
