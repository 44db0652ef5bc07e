/*
 * Builds fixed storage paths under a CPass folder on external storage, plus a network base
 * address; all of them are computed once, when the class is first loaded.
 */
package com.solrino.cpass.app;

import android.os.Environment;

public class AppConfig {
    public static final String ROOT_DIRECTORY_NAME = "CPass";
    /**
     * Read at class load, so every path below follows the external storage directory that is
     * current at that moment.
     */
    public static final String SDCARD_ROOT_PATH = Environment.getExternalStorageDirectory().toString();     //SD卡路径
    public static final String URL_INTELLIGENTURBAN_IMGS = SDCARD_ROOT_PATH + "/" + ROOT_DIRECTORY_NAME + "/IntelligentUrban/Imgs";
    /**
     * Nested inside the image folder, so it can only exist with its parent; Application.makeDirs
     * uses mkdirs, which creates both.
     */
    public static final String URL_INTELLIGENTURBAN_IMGS_TMP = URL_INTELLIGENTURBAN_IMGS + "/tmp";//图片处理时的临时存放文件夹
    public static final String URL_INTELLIGENTURBAN_IMGS_PHOTOS = URL_INTELLIGENTURBAN_IMGS + "/photos";
    public static final String URL_HEADPHOTO = SDCARD_ROOT_PATH + "/" + ROOT_DIRECTORY_NAME + "/headphoto";//用户头像存放文件夹
    public static final String URL_TMP_URL = SDCARD_ROOT_PATH + "/" + ROOT_DIRECTORY_NAME + "/tmp";//图片处理时的临时存放文件夹
    public static final String URL_AUDIO_RECORD = SDCARD_ROOT_PATH + "/" + ROOT_DIRECTORY_NAME + "/IntelligentUrban/Audios";
    public static final String URL_VIDEO_RECORD = SDCARD_ROOT_PATH + "/" + ROOT_DIRECTORY_NAME + "/IntelligentUrban/Videos";
    public static final String NET_SERVER_IP = "http://ip.vendor-cloud.example:8000/syservice3/";

}
