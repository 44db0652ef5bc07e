/*
 * Holds one image's preview Bitmap, file path, URL and isAdd flag, which starts false.
 */
package com.solrino.cpass.module.urban.bean;

import android.graphics.Bitmap;

public class ImageInfo {

	public Bitmap preview;
	public boolean isAdd;
	public String imagePath;
	public String imageUrl;

	public ImageInfo(){
		isAdd = false;
	}
}
