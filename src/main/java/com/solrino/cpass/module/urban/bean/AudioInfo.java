/*
 * Holds one audio item's path, URL, lenStr text and playing flag; lenStr starts as "00:00" and
 * isPlaying as false.
 */
package com.solrino.cpass.module.urban.bean;

public class AudioInfo {

	public String audioPath;
	public String audioUrl;
	public String lenStr;
	public boolean isPlaying;

	public AudioInfo(){
		lenStr = "00:00";
		isPlaying = false;
	}
}
