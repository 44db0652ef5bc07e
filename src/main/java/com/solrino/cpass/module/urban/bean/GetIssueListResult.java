/*
 * Carries a status code, a reason text and a list of issue records. Each record is Serializable,
 * which the urban fragment relies on when it puts one record into an Intent extra for the detail
 * screen.
 */
package com.solrino.cpass.module.urban.bean;

import java.io.Serializable;
import java.util.List;

public class GetIssueListResult {

	public int code;
	public String reason;
	public List<ResultEntity> result;

	public static class ResultEntity implements Serializable {

		public String createDate;
		public String imges;
		public String proAddress;
		public String proContent;
		public String proId;
		public double proLat;
		public double proLng;
		public int proState;
		public String proTypeContent;
		public String videos;
		public String voices;
	}
}
