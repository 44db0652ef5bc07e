/*
 * Holds one video's preview Bitmap, file path, URL and the isAdd and isLoading flags, which both
 * start false.
 */
package com.solrino.cpass.module.urban.bean;

import android.graphics.Bitmap;

public class VideoInfo {

	public Bitmap preview;
	public boolean isAdd = false;
	public boolean isLoading = false;
	public String videoPath;
	public String videoUrl;

	public VideoInfo(){
	}
}
