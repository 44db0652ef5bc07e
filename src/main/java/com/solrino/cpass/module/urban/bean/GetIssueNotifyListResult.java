/*
 * Carries a status code, a reason text and a list of Serializable entries. Each entry's problemId
 * starts as an empty string, not null.
 */
package com.solrino.cpass.module.urban.bean;

import java.io.Serializable;
import java.util.List;

public class GetIssueNotifyListResult {

	public int code;
	public String reason;
	public List<ResultEntity> result;

	public static class ResultEntity implements Serializable {

		public String sendTime;
		public String id;
		public String problemId = "";
		public String title;
		public String senderName;
	}
}
