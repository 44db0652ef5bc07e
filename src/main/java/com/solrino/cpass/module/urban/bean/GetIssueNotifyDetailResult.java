/*
 * Carries a status code, a reason text and a list of entries. Each entry holds int dealSituation
 * and flag values plus notice, reply and submit texts and times.
 */
package com.solrino.cpass.module.urban.bean;

import java.util.List;

public class GetIssueNotifyDetailResult {

	public int code;
	public String reason;
	public List<ResultEntity> result;

	public static class ResultEntity {
		public int dealSituation;
		public int flag;
		public String noticeContent;
		public String noticeTime;
		public String proAddress;
		public String proContent;
		public String replyContent;
		public String replyTime;
		public String submitTime;
	}
}
