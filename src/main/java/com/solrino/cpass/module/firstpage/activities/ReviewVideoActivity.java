/*
 * Plays back a recorded video whose path arrives in the "video_path" extra, asks for a required
 * title and an optional description, and uploads the file with the current location as a multipart
 * request through the injected "video" NetService. Location is requested at creation, and a
 * BaiduMapHelper2 callback fills lng, lat and address. If address is still null when confirm is
 * tapped, location is requested again and the upload is posted 5 seconds later to give the
 * callback time. The response is parsed on the main thread into UpLoadResult to pick a toast, and
 * the screen closes one second after a success. Back asks for confirmation, then passes the
 * video's folder to FileUtils.deleteDir and closes.
 */
package com.solrino.cpass.module.firstpage.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.solrino.cpass.R;
import com.solrino.cpass.app.BTTModel;
import com.solrino.cpass.di.AppModule;
import com.solrino.cpass.di.DaggerAppComponent;
import com.solrino.cpass.di.NetModule;
import com.solrino.cpass.module.BaseActivity;
import com.solrino.cpass.module.personal.activity.MPLoginActivity;
import com.solrino.cpass.net.NetService;
import com.solrino.cpass.utils.BaiduMapHelper2;
import com.yixia.camera.util.FileUtils;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReviewVideoActivity extends BaseActivity {

    @BindView(R.id.videoview)
    VideoView videoview;
    @BindView(R.id.et_descriptor)
    EditText mEtDescriptor;
    @BindView(R.id.et_alarm_title)
    EditText mEtAlarmTitle;
    @BindView(R.id.bt_certain)
    Button mBtnCertain;
    @BindView(R.id.iv_toolbar_leftiv)
    ImageView mImageView;
    @BindView(R.id.iv_replay)
    ImageView mIvReplay;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @Inject
    @Named("video")
    NetService mNetService;

    /**
     * Comes from the "video_path" extra and is used three ways: as the playback source, as the
     * uploaded file, and through its parent folder, which the back dialog passes to
     * FileUtils.deleteDir.
     */
    private String videoPath;
    /**
     * Each showUpLoadDialog call replaces this with a new dialog, and dismissUploadDialog closes
     * whichever one was stored last.
     */
    private ProgressDialog upLoadDialog;

    /**文字内容*/
    String mContent;
    private BaiduMapHelper2 mMapHelper2;
    /**
     * lng and lat stay 0.0 and address stays null until the first successful location callback. A
     * null address is what makes confirm wait 5 seconds before uploading.
     */
    private double lng;
    private double lat;
    private String address;
    /**
     * Makes sure the recording screen is finished at most once, even if confirm is tapped again
     * while logged out.
     */
    private boolean isFinishCalled;
    /** Runs the delayed upload and the close after it; both end with the screen. */
    private final Handler mHandler = new Handler();
    /**
     * Holds the latest upload only. Each new upload overwrites it, and onDestroy unsubscribes
     * whatever it holds.
     */
    private Subscription mUploadSubscription;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_video);
        // The layout must be set before binding, because the binding looks up every bound view in
        // it and fails on a missing one.
        ButterKnife.bind(this);

        //actionbar左侧展示返回按钮
        mImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_common_back));
        mTvTitle.setText("上传视频");


        // Injection runs after this line and fills mNetService, which the confirm path needs
        // before any upload can start.
        videoPath = getIntent().getStringExtra("video_path");

        //dagger依赖注入
        DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .netModule(new NetModule(this))
                .build()
                .inject(this);

        // Playback ending shows the replay icon, and startVideo hides it again.
        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mIvReplay.setVisibility(View.VISIBLE);
            }
        });


        // Location starts at creation so that a fix and address are usually ready by the time the
        // user taps confirm.
        mMapHelper2 = new BaiduMapHelper2(this);
        mMapHelper2.setLocationCallback(myLocationCallBack);
        mMapHelper2.startLocation();


    }

    @Override
    protected void onResume() {
        // The path is set again on every resume because onPause calls stopPlayback, which releases
        // the player. Coming back to the screen therefore restarts the video from the beginning.
        videoview.setVideoPath(videoPath);
        startVideo();

        super.onResume();
    }

    /**
     * Shared by onResume and the replay tap. It hides the replay icon first so the icon shows only
     * between the end of playback and the next start.
     */
    private void startVideo() {
        mIvReplay.setVisibility(View.GONE);
        videoview.start();
    }

    @Override
    protected void onPause() {
        videoview.stopPlayback();

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A delayed upload, a request still under way and the close after it end with the screen.
        mHandler.removeCallbacksAndMessages(null);
        if (mUploadSubscription != null) {
            mUploadSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Used by both the hardware back key and the toolbar icon. The dialog cannot be dismissed
        // from outside it. Only the negative button deletes and closes; the positive button just
        // closes the dialog.
        new AlertDialog.Builder(this).setTitle(R.string.hint)
                .setMessage(R.string.record_camera_exit_dialog_message)
                .setNegativeButton(R.string.record_camera_cancel_dialog_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The parent folder is deleted, not just the file, so anything else stored
                        // next to the video goes with it.
                        File videoSrc = new File(videoPath);
                        File parentDir = videoSrc.getParentFile();
                        FileUtils.deleteDir(parentDir);


                        finish();

                    }
                })
                .setPositiveButton(R.string.record_camera_cancel_dialog_no, null)
                .setCancelable(false)
                .show();
    }


    /**
     * A single handler serves the three bound views and dispatches on the view id.
     */
    @OnClick({R.id.iv_replay, R.id.bt_certain, R.id.iv_toolbar_leftiv})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_replay:
                startVideo();
                break;
            case R.id.iv_toolbar_leftiv:
                onBackPressed();
                break;
            case R.id.bt_certain:

                /**如果没有登录，先登录，不能上传视频*/
                if (!BTTModel.getInstance().hasLogin) {
                    Toast.makeText(this, "请先登录...", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(this, MPLoginActivity.class);
                    startActivity(intent);
                    if (!isFinishCalled) {
                        isFinishCalled = true;
                        RecordActivity.getReference().finish();
                    }
                    break;
                }

                /**获取文字内容*/
                final String content = mEtDescriptor.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    mContent = "";
                } else {
                    mContent = content;
                }
                final String title = mEtAlarmTitle.getText().toString();
                // An empty title stops the upload with a toast before any dialog appears. An empty
                // description is allowed.
                if (TextUtils.isEmpty(title)) {
                    Toast.makeText(this, "请输入报警主题", Toast.LENGTH_SHORT).show();
                    break;
                }

                // The progress dialog appears before the optional 5-second wait, so the user sees
                // progress during the whole delay.
                showUpLoadDialog();

                final File file = new File(videoPath);

                RequestBody filebody = RequestBody.create(MediaType.parse("*/*"), file);
                final MultipartBody.Part body = MultipartBody.Part.createFormData("videoFile", file.getName(), filebody);

                // Example: if no fix has arrived, address is null and the delay becomes 5000 ms.
                // After the delay the runnable sends whatever the callback has stored by then.
                // With still no fix it sends "0.0" for both coordinates and a null address.
                int delay = 0;
                if (address == null) {
                    mMapHelper2.startLocation();  // 重新获取
                    delay = 5000;
                }

                // Posting through mHandler, even with a delay of 0, lets onDestroy drop an upload
                // that has not started yet.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Observable<ResponseBody> observable = mNetService.upLoadVideo3(BTTModel.getInstance().username,
                                mContent, "" + lng, "" + lat, title, address, body);
                        mUploadSubscription = observable
                                .subscribeOn(Schedulers.io()) // 指定 subscribe() 发生在 IO 线程
                                .observeOn(AndroidSchedulers.mainThread()) // 指定 Subscriber 的回调发生在主线程
                                .subscribe(new Subscriber<ResponseBody>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    // Any transport or HTTP error closes the dialog and reports
                                    // failure. onCompleted does nothing because onNext and onError
                                    // cover every result.
                                    @Override
                                    public void onError(Throwable e) {
                                        dismissUploadDialog();
                                        showUpLoadToast("上传失败");
                                    }

                                    @Override
                                    public void onNext(ResponseBody responseBody) {
                                        // The dialog is closed first so that every path through
                                        // onNext leaves it closed.
                                        dismissUploadDialog();

                                        try {
                                            byte[] bytes = responseBody.bytes();
                                            // The body is decoded with the platform default
                                            // charset before Gson maps it onto UpLoadResult.
                                            String json = new String(bytes);
                                            Gson gson = new Gson();
                                            UpLoadResult result = gson.fromJson(json, UpLoadResult.class);
                                            Log.e("ReviewVideoActivity", "onNext---" + result);

                                            // Only success == 1 counts as success. A null result
                                            // leaves the dialog closed with no toast; an IOException
                                            // while reading the body reports failure.
                                            if (result != null) {
                                                if (result.success == 1) {
                                                    showUpLoadToast("上传成功");
                                                    // The 1000 ms close goes through mHandler, so it is
                                                    // dropped if the screen is destroyed first.
                                                    mHandler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {

                                                            finish();
                                                        }
                                                    }, 1000);
                                                } else {
                                                    showUpLoadToast("上传失败");
                                                }
                                            }

                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            showUpLoadToast("上传失败");
                                        }
                                    }
                                });
                    }
                },delay);


                break;
        }
    }


    /**
     * Gson fills these fields by name from the response JSON. If success is missing it keeps its
     * default of 0 and counts as a failure.
     */
    private class UpLoadResult {
        int success;
        String message;
        String data;

        @Override
        public String toString() {
            return "UpLoadResult{" +
                    "success=" + success +
                    ", message='" + message + '\'' +
                    ", data='" + data + '\'' +
                    '}';
        }
    }


    /**
     * Only a successful fix updates the values, and it overwrites all three together. A failed fix
     * keeps the previous values. The extra request made on confirm also lands here.
     */
    private BaiduMapHelper2.LocationCallback myLocationCallBack = new BaiduMapHelper2.LocationCallback() {
        @Override
        public void onReceiveLocation(boolean isSuccess, String desc, BDLocation location) {
            if (isSuccess) {

                lng = location.getLongitude();
                lat = location.getLatitude();
                address = location.getAddrStr();

            }
        }
    };


    /**
     * A new dialog is built on every call. It cannot be cancelled, so it stays up until the upload
     * result closes it.
     */
    private void showUpLoadDialog() {
        upLoadDialog = new ProgressDialog(this);
        upLoadDialog.setCancelable(false);
        upLoadDialog.setMessage("上传视频中...");
        upLoadDialog.show();
    }

    private void dismissUploadDialog() {
        upLoadDialog.dismiss();
    }


    private void showUpLoadToast(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.show();
    }

}
