/*
 * Sets up the process-wide app object at start. onCreate stores itself in a static field, opens
 * the ACacheUtil cache, creates the media folders from AppConfig, and starts the Baidu map SDK,
 * crash reporting and the GalleryFinal picker. It then builds the Dagger component and injects
 * weatherService. Other code, such as BTTModel's setters, reaches the cache and component through
 * getInstance, so it works only after onCreate has run.
 */
package com.solrino.cpass.app;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;

import com.baidu.mapapi.SDKInitializer;
import com.solrino.core.utils.ACacheUtil;
import com.solrino.cpass.R;
import com.solrino.cpass.di.AppComponent;
import com.solrino.cpass.di.AppModule;
import com.solrino.cpass.di.DaggerAppComponent;
import com.solrino.cpass.di.NetModule;
import com.solrino.cpass.net.NetService;
import com.solrino.cpass.utils.GlideImageLoader;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Named;

public class Application extends android.app.Application {
    public static Application instance;
    private ACacheUtil aCache;

    private AppComponent appComponent;
    /**
     * Filled by appComponent.inject at the end of onCreate; it stays null until then.
     */
    @Inject @Named("weather")
    public NetService weatherService;


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that code called later in onCreate, or afterwards, finds a non-null
        // object through getInstance.
        instance = this;

        aCache = ACacheUtil.get(instance);//创建aCache
        // The results of directory creation are not checked; if storage is unavailable, onCreate
        // still continues.
        makeDirs();//创建文件夹

        SDKInitializer.initialize(getApplicationContext()); //初始化百度sdk

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

        initGalleryFinal();


        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .netModule(new NetModule(this))
                .build();
        // Must follow build(): inject fills the @Inject fields, here weatherService from the
        // provider named weather.
        appComponent.inject(this);

    }

    /**
     * Returns null if called before onCreate.
     */
    public ACacheUtil getACache() {
        return aCache;
    }

    //初始化相册
    private void initGalleryFinal() {
        //修改或添加主题等等的配置
        ThemeConfig theme = new ThemeConfig.Builder()
                .setTitleBarBgColor(getResources().getColor(R.color.app_color))
                .setTitleBarTextColor(0xffffffff)
                .setCheckSelectedColor(getResources().getColor(R.color.app_color))
                .setCropControlColor(getResources().getColor(R.color.app_color))
                .setFabNornalColor(getResources().getColor(R.color.app_color))
                .setFabPressedColor(getResources().getColor(R.color.colorPrimaryDark))
                .setIconCamera(R.drawable.ic_common_snapshot)
                .build();


        //配置功能
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(true)
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setEnableRotate(true)
                .setCropSquare(true)
                .setEnablePreview(true)
                .build();



        ImageLoader imageloader = new GlideImageLoader();

        // The loader and the theme are bundled into CoreConfig; GalleryFinal.init must run before
        // the picker is opened.
        CoreConfig coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                .setFunctionConfig(functionConfig)
                .build();

        GalleryFinal.init(coreConfig);
    }

    /**
     * Creates each folder only when it is absent; mkdirs also creates missing parents, so the
     * order of the blocks does not matter, and its boolean result is ignored.
     */
    private void makeDirs(){
        File dir_intelligenturban_imgs = new File(AppConfig.URL_INTELLIGENTURBAN_IMGS);
        if (!dir_intelligenturban_imgs.exists()) {
            dir_intelligenturban_imgs.mkdirs();
        }

        File dir_tmp = new File(AppConfig.URL_TMP_URL);
        if (!dir_tmp.exists()) {
            dir_tmp.mkdirs();
        }

        File dir_intelligenturban_imgs_photos = new File(AppConfig.URL_INTELLIGENTURBAN_IMGS_PHOTOS);
        if (!dir_intelligenturban_imgs_photos.exists()) {
            dir_intelligenturban_imgs_photos.mkdirs();
        }

        File dir_intelligenturban_imgs_tmp = new File(AppConfig.URL_INTELLIGENTURBAN_IMGS_TMP);
        if (!dir_intelligenturban_imgs_tmp.exists()) {
            dir_intelligenturban_imgs_tmp.mkdirs();
        }

        File dir_headphoto = new File(AppConfig.URL_HEADPHOTO);
        if (!dir_headphoto.exists()) {
            dir_headphoto.mkdirs();
        }

        File dir_audio_record = new File(AppConfig.URL_AUDIO_RECORD);
        if (!dir_audio_record.exists()) {
            dir_audio_record.mkdirs();
        }

        File dir_video_record = new File(AppConfig.URL_VIDEO_RECORD);
        if (!dir_video_record.exists()) {
            dir_video_record.mkdirs();
        }
    }

    /**
     * Static access point used by BTTModel; null until onCreate sets it.
     */
    public static Application getInstance() {
        return instance;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

}
