/*
 * Carries a status code, a reason text and a list of entries, each holding one path string.
 */
package com.solrino.cpass.module.urban.bean;

import java.util.List;

public class UploadFileResult {

	public int code;
	public String reason;
	public List<UploadFileResult.ResultEntity> result;

	public static class ResultEntity {
		public String path;
	}
}
