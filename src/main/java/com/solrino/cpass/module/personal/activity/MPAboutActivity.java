/*
 * Shows an about screen with a fixed version label. Tapping the update entry asks the server,
 * through netService, for the latest Android version and compares its code with
 * BuildConfig.VERSION_CODE. When the server's code is newer, a dialog offers to start the
 * UpdateUtil service with the download URL and name. Dagger injects netService in onCreate before
 * the views are bound. The request runs on an io thread and reports on the main thread, and
 * onDestroy drops its subscription.
 */
package com.solrino.cpass.module.personal.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrino.cpass.R;
import com.solrino.cpass.BuildConfig;
import com.solrino.cpass.di.AppModule;
import com.solrino.cpass.di.DaggerAppComponent;
import com.solrino.cpass.di.NetModule;
import com.solrino.cpass.module.BaseActivity;
import com.solrino.cpass.module.main.UpdateInfo;
import com.solrino.cpass.net.NetService;
import com.solrino.cpass.utils.UpdateUtil;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MPAboutActivity extends BaseActivity {

    @Inject
    @Named("main")
    NetService netService;

    @BindView(R.id.tv_common_toptitle)
    TextView topTitleTView;
    @BindView(R.id.tv_about_version)
    TextView versionTView;

    /**
     * Reset at the start of every check, so an earlier "newer" result never carries over to the
     * next one.
     */
    private boolean shouldUpdate;

    int localVersionCode;

    int serverVersionCode;

    String content;

    /**
     * Filled only when the server's version is newer, and read later by the dialog's confirm
     * button.
     */
    String updateUrl = "";
    String versionName = "";
    /**
     * The update check in flight; dropped when the screen is destroyed, so no reply shows on its
     * dead window.
     */
    private Subscription updateSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mpabout);
        // The component is built for each activity and has to inject netService before any update
        // check can run.
        DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .netModule(new NetModule(this))
                .build().inject(this);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        // Null when the user never asked for an update.
        if (updateSubscription != null) {
            updateSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void processExtraData() {

    }

    public void init() {
        topTitleTView.setText("关于");
        // The label is a fixed string, not read from BuildConfig, so it can differ from the code
        // used in the comparison.
        versionTView.setText("1.0.1.170425-cityconnect");
    }

    @OnClick(R.id.tv_about_update)
    public void update(View v) {
        // UpdateUtil.isDownLoading is a static flag, so a download started from any screen blocks
        // a new check here.
        if (UpdateUtil.isDownLoading) {
            showShortToast("apk正在下载中...请稍候");
        } else {
            // The loading dialog opened here is closed in onCompleted or in onError.
            showLoadingDialog();
            shouldUpdate();
        }
    }

    private void shouldUpdate() {
        shouldUpdate = false;
        localVersionCode = BuildConfig.VERSION_CODE;
        // The "android" argument selects which platform's release info the server returns.
        Observable<UpdateInfo> observable = netService.update("android");
        updateSubscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpdateInfo>() {
                    @Override
                    public void onCompleted() {
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showShortToast(e.getMessage());
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onNext(UpdateInfo info) {
                        // Example: a server code of "12" against a local 11 offers the update,
                        // while an equal code gives the "已经是最新版本了" toast.
                        serverVersionCode = Integer.parseInt(info.getVersionCode());
                        if (serverVersionCode > localVersionCode) {
                            shouldUpdate = true;
                            updateUrl = info.getUrl();
                            versionName = info.getVersionName();
                            content = info.getVersionContent();
                        }

                        if (shouldUpdate) {
                            //有新版本的升级
                            AlertDialog alertDialog = new AlertDialog.Builder(MPAboutActivity.this)
                                    .setTitle("更新")
                                    .setMessage("有新版本啦！更新内容：\n" + content + "\n是否更新？")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // UpdateUtil is started as a Service, receiving the
                                            // URL under DOWANLOAD_URL and the version name under
                                            // APK_NAME.
                                            Intent intent = new Intent(MPAboutActivity.this, UpdateUtil.class);
                                            intent.putExtra(UpdateUtil.DOWANLOAD_URL,updateUrl);
                                            intent.putExtra(UpdateUtil.APK_NAME,versionName);
                                            startService(intent);
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .create();
                            // Back dismisses the dialog, but a tap outside it does not.
                            alertDialog.setCancelable(true);
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.show();
                        } else {
                            showShortToast("已经是最新版本了");
                        }
                    }
                });
    }

}
