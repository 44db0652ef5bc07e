/*
 * Collects an issue report: a case type and a town picked from bottom-sheet dialogs whose choices
 * arrive through EventBus, an address filled from a location event or a map result, free text, and
 * photos, videos and audio clips. Each media file is uploaded as soon as it is captured, and only
 * after the server returns a URL is it put at the front of its list and shown by its adapter. On
 * submit the form is checked, each list's URLs are joined with commas, and the report is sent in
 * one request; success posts an event, sets RESULT_OK and closes the screen. Audio is recorded
 * while a button is held and played by tapping a row, using recorder and player fields shared
 * across these calls.
 */
package com.solrino.cpass.module.urban.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.annotation.RequiresPermission;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.baidu.location.BDLocation;
import com.solrino.core.base.BaseActivity;
import com.solrino.core.utils.BitmapUtil;
import com.solrino.core.utils.FileUtil;
import com.solrino.core.utils.L;
import com.solrino.core.utils.ScreenUtil;
import com.solrino.core.widget.CustomGridView;
import com.solrino.core.widget.CustomListView;
import com.solrino.cpass.R;
import com.solrino.cpass.app.AppConfig;
import com.solrino.cpass.app.BTTModel;
import com.solrino.cpass.bean.baidu.LocationInfo;
import com.solrino.cpass.di.AppModule;
import com.solrino.cpass.di.DaggerAppComponent;
import com.solrino.cpass.di.NetModule;
import com.solrino.cpass.module.traffic.event.CommonEvent;
import com.solrino.cpass.module.traffic.event.EventCode;
import com.solrino.cpass.module.urban.adapter.UrbanAudioAdapter;
import com.solrino.cpass.module.urban.adapter.UrbanPhotoAdapter;
import com.solrino.cpass.module.urban.adapter.UrbanVideoAdapter;
import com.solrino.cpass.module.urban.bean.AudioInfo;
import com.solrino.cpass.module.urban.bean.CommitIssueResult;
import com.solrino.cpass.module.urban.bean.GetIssueTypeResult;
import com.solrino.cpass.module.urban.bean.ImageInfo;
import com.solrino.cpass.module.urban.bean.UploadFileResult;
import com.solrino.cpass.module.urban.bean.VideoInfo;
import com.solrino.cpass.module.urban.fragment.UrbanBottomSheetDiaolgFragment;
import com.solrino.cpass.module.urban.net.UrbanService;
import com.solrino.cpass.utils.BaiduMapHelper2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The media limits are checked when a capture is about to start, not when its upload finishes and
 * the item is added.
 */
public class MIIReportActivity extends BaseActivity {
    private static final int PHOTO_COUNT = 4;
    private static final int VIDEO_COUNT = 2;
    private static final int AUDIO_COUNT = 3;
    @BindView(R.id.iv_take_photo)
    ImageView ivTakePhoto;
    @BindView(R.id.iv_take_video)
    ImageView ivTakeVideo;
    @BindView(R.id.tv_audio_record)
    TextView audioRecordTView;
    @BindView(R.id.iv_audio_voice)
    ImageView audioVoiceIView;
    @BindView(R.id.chronometer)
    Chronometer chronometer;
    @BindView(R.id.rl_audio_record)
    RelativeLayout audioRecordRLay;
    @BindView(R.id.et_address)
    AppCompatEditText addrEText;
    @BindView(R.id.et_townid)
    AppCompatEditText townidEText;
    @BindView(R.id.et_casetype)
    AppCompatEditText caseTypeEText;
    @BindView(R.id.et_content)
    AppCompatEditText contentEText;
    @BindView(R.id.iv_location)
    ImageView locationIView;

    /**
     * Set by the Dagger component in onCreate, so it is null until injection has run.
     */
    @Inject
    UrbanService urbanService;

    private Context mContext;

    private UrbanPhotoAdapter urbanPhotoAdapter;
    private UrbanVideoAdapter urbanVideoAdapter;
    private UrbanAudioAdapter urbanAudioAdapter;
    @BindView(R.id.gv_photos)
    CustomGridView photosGView;
    @BindView(R.id.gv_video)
    CustomGridView videoGView;
    @BindView(R.id.lv_audio)
    CustomListView audioLView;

    /**
     * Wall-clock milliseconds of the audio button press and release; their difference decides
     * whether a clip is long enough to keep.
     */
    long startTime = 0;
    long stopTime = 0;

    /**
     * Stays null until a location event arrives; commitIssue then sends 0.0 for both coordinates.
     */
    private LocationInfo locationInfo;//定位的数据

    /**
     * -1 means nothing chosen yet, and submit is refused while either value is -1; selectedEvent
     * replaces them with the id of the picked entry.
     */
    int townid = -1;
    int caseType = -1;
    /**
     * Each dialog is built on its first tap and the same instance is shown again on later taps.
     */
    UrbanBottomSheetDiaolgFragment typeBottomSheetDialogFragment;
    UrbanBottomSheetDiaolgFragment townidBottomSheetDialogFragment;


    /**
     * The adapters get these same list objects, so adding an item and calling notifyDataSetChanged
     * is enough to refresh the views.
     */
    private List<ImageInfo> imagesList = new ArrayList<>();

    private List<VideoInfo> videosList = new ArrayList<>();

    private List<AudioInfo> audiosList = new ArrayList<>();

    BaiduMapHelper2 baiduMapHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // EventBus throws if a subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Location is requested as the screen opens; the helper is released in onDestroy.
        baiduMapHelper = new BaiduMapHelper2(getApplicationContext());
        baiduMapHelper.init();
        baiduMapHelper.startLocation();

        // Injection must finish before any click can reach urbanService.
        DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .netModule(new NetModule(this))
                .build()
                .inject(this);

        setContentView(R.layout.activity_miireport);
        // Binding has to follow setContentView so the annotated views exist, and init relies on
        // those bound views.
        ButterKnife.bind(this);
        init();

    }

    @Override
    protected void processExtraData() {

    }

    @Override
    public void back(View v) {
        onBackPressed();
    }

    public void init() {
        // The layout must give this ImageView an AnimationDrawable, or the cast fails; the
        // animation runs all the time and recording only toggles its visibility.
        AnimationDrawable animationDrawable = (AnimationDrawable) audioVoiceIView.getDrawable();
        animationDrawable.start();

        initGridView();
        initListView();
        // The temp folder is emptied each time the screen opens, so files from earlier sessions
        // are removed; later writes recreate the folder before saving into it.
        FileUtil.delete(new File(AppConfig.URL_TMP_URL));
    }

    private void initGridView() {
        int screenWidth = ScreenUtil.getScreenWidth(this);

        // Example with screen width 1080 px and density 2.0: item width 190 px gives 1080 / 190 =
        // 5 columns, and the column width is (1080 - (4 * 10 + 20) * 2) / 5 = 960 / 5 = 192 px,
        // leaving 10 dp between columns and 20 dp of padding.
        int itemWidth = (int) dptopx(95);
        int colums = screenWidth / itemWidth;
        photosGView.setNumColumns(colums);

        int finnalWidth = (int) (screenWidth - dptopx((colums - 1) * 10 + 20)) / colums;

        photosGView.setColumnWidth(finnalWidth);

        urbanPhotoAdapter = new UrbanPhotoAdapter(this, imagesList);
        photosGView.setAdapter(urbanPhotoAdapter);

        urbanPhotoAdapter.setChildViewParams(finnalWidth, finnalWidth);

        urbanVideoAdapter = new UrbanVideoAdapter(this, videosList);
        // Same layout rule for videos: at 1080 px and density 2.0, 320 px items give 3 columns of
        // (1080 - 80) / 3 = 333 px.
        int videoItemWidth = (int) dptopx(160);
        int videocolums = screenWidth / videoItemWidth;
        videoGView.setNumColumns(videocolums);

        int finalWidth = (int) ((screenWidth - dptopx((videocolums - 1) * 10 + 20)) / videocolums);

        videoGView.setColumnWidth(finalWidth);
        videoGView.setAdapter(urbanVideoAdapter);

        urbanVideoAdapter.setChildViewParams(finalWidth, finalWidth);

        videoGView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VideoInfo info = videosList.get(position);
                // Items flagged isAdd are skipped; every other item opens the player with its
                // local file path.
                if (!info.isAdd) {
                    previewCaptureVideo(info.videoPath);
                }
            }
        });
    }

    private void initListView() {
        urbanAudioAdapter = new UrbanAudioAdapter(this, audiosList);
        audioLView.setAdapter(urbanAudioAdapter);

        audioLView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AudioInfo info = audiosList.get(position);
                // The item is shown as playing before playback starts. The completion listener
                // resets the flag for the same position; a new tap stops the row that was playing.
                for (AudioInfo other : audiosList) {
                    other.isPlaying = false;
                }
                info.isPlaying = true;
                urbanAudioAdapter.notifyDataSetChanged();
                playRecord(info.audioPath, position);
            }
        });
    }

    /**
     * Converts dp to pixels with the display density, e.g. 95 dp at density 3.0 is 285 px.
     */
    private double dptopx(double dp) {
        float desity = this.getResources().getDisplayMetrics().density;
        return dp * desity;
    }

    //拍照或摄像后的预览
    public void previewCaptureVideo(String videoPath) {
        Intent intent = new Intent(this, VideoPlayActivity.class);
        // The local file path is passed as the intent's data Uri for the player screen.
        intent.setData(Uri.parse(videoPath));
        startActivity(intent);

    }

    private MediaPlayer mPlayer = null;

    /**
     * position is kept for the completion listener, which clears the playing flag of the row at
     * that index.
     */
    public void playRecord(String audioPath, final int position) {
        // The player of an earlier tap is released first.
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(audioPath);
            // prepare() is the blocking form, so playback starts right after it returns on this
            // thread.
            mPlayer.prepare();
            mPlayer.start();
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    AudioInfo info = audiosList.get(position);
                    info.isPlaying = false;
                    urbanAudioAdapter.notifyDataSetChanged();
                }
            });
        } catch (IOException e) {
            Log.e("123456", "prepare() failed");
        }
    }


    @OnClick({R.id.tv_urban_sumbit, R.id.rl_casetype, R.id.rl_townid, R.id.iv_location, R.id.iv_take_photo, R.id.iv_take_video})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_urban_sumbit:
                // The checks run in a fixed order (case type, town, address, content, at least one
                // image), and the first one that fails shows its toast and stops the submit;
                // videos and audio are optional.
                String address = addrEText.getText().toString();
                String content = contentEText.getText().toString();
                if (caseType == -1) {
                    showShortToast("请选择案件类型");
                    return;
                } else if (townid == -1) {
                    showShortToast("请选择所属镇区");
                    return;
                } else if (TextUtils.isEmpty(address)) {
                    showShortToast("请输入地址");
                    return;
                } else if (TextUtils.isEmpty(content)) {
                    showShortToast("请输入投诉内容");
                    return;
                } else if(imagesList.size()<=0){
                    showShortToast("没图没真相，请上传图片");
                    return;
                }
                commitIssue(address, content);
                break;
            case R.id.rl_casetype:
                if (typeBottomSheetDialogFragment == null) {
                    // Argument 1 builds the case type dialog and 2 the town dialog; the picked
                    // entry is applied in selectedEvent.
                    typeBottomSheetDialogFragment = UrbanBottomSheetDiaolgFragment.newInstance(1);
                }
                typeBottomSheetDialogFragment.show(getSupportFragmentManager(), "");
                break;
            case R.id.rl_townid:
                if (townidBottomSheetDialogFragment == null) {
                    townidBottomSheetDialogFragment = UrbanBottomSheetDiaolgFragment.newInstance(2);
                }
                townidBottomSheetDialogFragment.show(getSupportFragmentManager(), "");
                break;

            case R.id.iv_location:
                // The request code is 0, but onActivityResult reads the address only by resultCode
                // and ignores the request code.
                startActivityForResult(new Intent(this, MIILocationActivity.class), 0);
                break;
            case R.id.iv_take_photo:
                // Opening the gallery is allowed only while fewer than PHOTO_COUNT images are
                // held.
                if (imagesList.size() < PHOTO_COUNT) {
                    openGallerySingle();
                } else {
                    showShortToast("最多支持" + PHOTO_COUNT + "张图片哦");
                }
                break;
            case R.id.iv_take_video:
                if (videosList.size() < VIDEO_COUNT) {
                    startCaptureVideo();
                } else {
                    showShortToast("最多支持" + VIDEO_COUNT + "段小视频哦");
                }
                break;
        }
    }

    private void commitIssue(String address, String content) {
        // The current username fills the first two parameters, the coordinates fall back to 0.0
        // with no location, and each media string is empty when its list has no uploaded entries.
        urbanService.commitIssue(BTTModel.getInstance().username,
                BTTModel.getInstance().username,
                townid, caseType, content, address,
                locationInfo == null ? 0.0 : locationInfo.longitude,
                locationInfo == null ? 0.0 : locationInfo.latitude,
                genImagesUrlByList(), genVideosUrlByList(), genAudiosUrlByList()).enqueue(new Callback<CommitIssueResult>() {
            @Override
            public void onResponse(Call<CommitIssueResult> call, Response<CommitIssueResult> response) {
                // Retrofit returns a null body for an unsuccessful HTTP status, so reading its
                // code throws here and the catch ends the callback without a message.
                try {
                    CommitIssueResult commitIssueResult = response.body();
                    if (commitIssueResult.code == UrbanService.SUCCESS) {
                        showShortToast("提交成功");
                        // 通知其他页面已提交
                        EventBus.getDefault().post(new CommonEvent<>(EventCode.URBAN_CASE_SUBMIT_SUCCESS));
                        // RESULT_OK is set before finish so a caller that started this screen for
                        // a result sees the success.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showShortToast(commitIssueResult.reason);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<CommitIssueResult> call, Throwable t) {
            }
        });
    }


    //从相册选择图片
    public void openGallerySingle() {
        // Request code 123 is handed to GalleryFinal; the callback still loops over every returned
        // photo.
        GalleryFinal.openGallerySingle(123, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                for (int i = 0; i < resultList.size(); i++) {
                    Bitmap bitmap = getImageThumbnail(resultList.get(i).getPhotoPath());
                    if (bitmap != null) {
                        // The file is named by the current time in milliseconds and written into
                        // the temp folder before upload.
                        String imageName = System.currentTimeMillis() + ".jpg";
                        String imagePath = AppConfig.URL_TMP_URL + "/" + imageName;

                        // The possibly scaled bitmap is re-encoded as JPEG into the temp file that
                        // is uploaded, and the same bitmap is kept as the list preview.
                        MIIReportActivity.saveBitmap(AppConfig.URL_TMP_URL, imageName, bitmap, true);

                        uploadFile(new File(imagePath), 1, bitmap, null);
                    }
                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
            }
        });
    }

    public Bitmap getImageThumbnail(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight; the second decodes the full image
        // with the flag cleared.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        options.inJustDecodeBounds = false;
        int h = options.outHeight;
        int w = options.outWidth;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);

        // Example: a 4000 x 3000 photo on a 1080 x 1920 screen exceeds 1080 * 1.2 = 1296 in width,
        // so it is reduced to 2000 x 1500 and the full-size input is recycled; smaller images are
        // returned as decoded.
        if (h > ScreenUtil.getScreenHeight(this) * 1.2
                || w > ScreenUtil.getScreenWidth(this) * 1.2) {
            int beWidth = w / 2;
            int beHeight = h / 2;
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, beWidth, beHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }

    /**
     * Creates the folder when absent, removes an existing file of the same name when isDelete is
     * true, then writes the bitmap as JPEG; errors are printed and not rethrown, so the caller
     * cannot tell whether the file was written.
     */
    public static void saveBitmap(String dirpath, String filename, Bitmap bitmap, boolean isDelete) {

        File dir = new File(dirpath);

        // 检查相应的目录是否存在，没有就创建它
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(dirpath, filename);

        // 如果文件已经存在且删除为true则删除它
        if (isDelete && file.exists()) {
            file.delete();
        }

        // 检查相应文件名的文件是否存在，没有就创建它
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 80 of 100; the stream is flushed only when compress reports success and
            // closed in finally either way.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                out.flush();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    //录制视频
    public void startCaptureVideo() {
        // The recorder screen opens only when the device reports a camera; its result comes back
        // as an event handled in videoRecordEvent.
        if (checkCameraHardware(this)) {
            Intent intent = new Intent(this, MIIVideoRecordActivity.class);
            startActivity(intent);
        } else {
            showShortToast("无法使用摄像头");
        }
    }


    /**
     * Joins the URLs of images not flagged isAdd with commas, adding a comma only once the builder
     * holds text: URLs a and b give "a,b", and no eligible images give an empty string.
     */
    private String genImagesUrlByList() {
        StringBuilder builder = new StringBuilder("");
        int len = imagesList.size();
        for (int i = 0; i < len; i++) {
            if (!imagesList.get(i).isAdd) {
                if (!TextUtils.isEmpty(builder.toString())) {
                    builder.append(",");
                }
                builder.append(imagesList.get(i).imageUrl);
            }
        }

        return builder.toString();
    }

    /**
     * Same joining rule as for images, applied to video URLs.
     */
    private String genVideosUrlByList() {
        StringBuilder builder = new StringBuilder("");
        int len = videosList.size();
        for (int i = 0; i < len; i++) {
            if (!videosList.get(i).isAdd) {
                if (!TextUtils.isEmpty(builder.toString())) {
                    builder.append(",");
                }
                builder.append(videosList.get(i).videoUrl);
            }
        }

        return builder.toString();
    }

    /**
     * Unlike the image and video lists, every audio entry is included, with no isAdd check.
     */
    private String genAudiosUrlByList() {
        StringBuilder builder = new StringBuilder("");
        int len = audiosList.size();
        for (int i = 0; i < len; i++) {
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append(",");
            }
            builder.append(audiosList.get(i).audioUrl);
        }

        return builder.toString();
    }


    // type: 1 图片, 2 视频, 3 音频
    private void uploadFile(final File file, final int type, final Bitmap image, final String audioLen) {
        if (file.exists()) {

            showLoadingDialog("正在上传...");
            Map<String, RequestBody> map = new HashMap<String, RequestBody>();
            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            // The part is built as an octet stream, and the file's name is written into the map
            // key after the field name.
            map.put("file\"; filename=\"" + file.getName() + " ", body);

            urbanService.uploadFile(map).enqueue(new Callback<UploadFileResult>() {
                @Override
                public void onResponse(Call<UploadFileResult> call, Response<UploadFileResult> response) {
                    try {
                        UploadFileResult uploadFileResult = response.body();
                        // On success, the first returned path becomes the item's remote URL, and
                        // the item is inserted at index 0 so the newest capture is listed first.
                        if (uploadFileResult.code == UrbanService.SUCCESS) {
                            switch (type) {
                                case 1:
                                    ImageInfo imageInfo = new ImageInfo();
                                    imageInfo.imagePath = file.getAbsolutePath();
                                    imageInfo.imageUrl = uploadFileResult.result.get(0).path;
                                    imageInfo.preview = image;
                                    imagesList.add(0, imageInfo);

                                    urbanPhotoAdapter.notifyDataSetChanged();

                                    showShortToast("上传图片成功");
                                    break;

                                case 2:
                                    VideoInfo videoInfo = new VideoInfo();
                                    videoInfo.videoPath = file.getAbsolutePath();
                                    videoInfo.videoUrl = uploadFileResult.result.get(0).path;

                                    // A failed preview leaves the preview null; the video is still
                                    // added.
                                    videoInfo.preview = getVideoPreview(file.getAbsolutePath());
                                    videosList.add(0, videoInfo);

                                    urbanVideoAdapter.notifyDataSetChanged();

                                    showShortToast("上传视频成功");
                                    break;

                                case 3:
                                    AudioInfo audioInfo = new AudioInfo();
                                    audioInfo.audioPath = file.getAbsolutePath();
                                    audioInfo.audioUrl = uploadFileResult.result.get(0).path;
                                    // audioLen is the chronometer text read at release, e.g.
                                    // "00:05".
                                    audioInfo.lenStr = audioLen;
                                    audiosList.add(0, audioInfo);

                                    urbanAudioAdapter.notifyDataSetChanged();

                                    showShortToast("上传音频成功");
                                    break;
                            }
                        } else {
                            showShortToast(uploadFileResult.reason);
                        }

                    } catch (Exception e) {
                        // Covers a null body or an empty result list as well as other errors in
                        // the handling above.
                        showShortToast("上传失败");
                    } finally {
                        // The dialog is dismissed in finally, so it closes on success, on a server
                        // error reason and on an exception.
                        cancelLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<UploadFileResult> call, Throwable t) {
                    L.e("上传失败:" + t.getMessage());
                    showShortToast("上传失败");
                    cancelLoadingDialog();
                }
            });

        }
    }


    private boolean checkCameraHardware(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * Builds a 300 x 300 MINI_KIND thumbnail and rotates it by 90 degrees; any exception leaves
     * the result null.
     */
    private Bitmap getVideoPreview(String videoPath) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapUtil.getVideoThumbnail(videoPath, 300, 300, MediaStore.Video.Thumbnails.MINI_KIND);
            if (bitmap != null)
                bitmap = BitmapUtil.rotaingImageView(90, bitmap);
        } catch (Exception e) {

        }
        return bitmap;
    }


    @OnTouch(R.id.iv_take_audio)
    public boolean audioTouch(View view, MotionEvent event) {
        if (audiosList.size() >= AUDIO_COUNT) {
            showShortToast("最多支持" + AUDIO_COUNT + "段小语音哦");
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startTime = System.currentTimeMillis();
                    // The path is fixed at press time and kept in the audioPath field so the
                    // release branch knows which file to upload.
                    audioPath = AppConfig.URL_TMP_URL + "/" + System.currentTimeMillis() + ".3gpp";
                    audioVoiceIView.setVisibility(View.VISIBLE);
                    audioRecordTView.setText("松开停止");
                    // The chronometer starts only when the recorder started, so its text then
                    // matches the recorded length.
                    if (startRecord(audioPath)) {
                        chronometer.setBase(SystemClock.elapsedRealtime());
                        chronometer.start();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    audioRecordTView.setText("按住说话");

                    chronometer.stop();
                    audioVoiceIView.setVisibility(View.GONE);
                    stopTime = System.currentTimeMillis();

                    // Presses under one second are discarded: the recorder is stopped and the path
                    // cleared so nothing is uploaded.
                    if ((stopTime - startTime) < 1000) {
                        stopRecord();
                        showShortToast("录音时间过短");
                        audioPath = null;

                    } else {
                        // Upload follows only when the recorder stopped without error, and
                        // audioPath is cleared afterwards so a later release cannot upload the
                        // same file twice.
                        if (stopRecord()) {
                            showShortToast("停止录音");
                            if (audioPath != null) {
                                uploadFile(new File(audioPath), 3, null, chronometer.getText().toString());
                                audioPath = null;
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        return true;
    }

    /**
     * Set when the button is pressed and cleared once the clip is uploaded or discarded.
     */
    String audioPath;

    private MediaRecorder mRecorder = null;

    @RequiresPermission(Manifest.permission.RECORD_AUDIO)
    public boolean startRecord(String audioPath) {
        boolean success = true;

        // MediaRecorder requires this order: source, then output format, then file and encoder,
        // all before prepare(). If prepare or start throws, the recorder is released, the method
        // returns false and the chronometer is not started.
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);//音频输入源
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);//设置输出格式
        new File(audioPath).getParentFile().mkdirs(); // init() deleted the temp folder
        mRecorder.setOutputFile(audioPath);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);//设置音频编码
        try {
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("123456", "prepare() failed");
            mRecorder.release();
            success = false;
        }

        return success;
    }

    /**
     * mRecorder is cleared after release, so a second call does nothing and returns true. A
     * failing stop() still releases the recorder and returns false, and nothing is uploaded.
     */
    synchronized public boolean stopRecord() {
        boolean success = true;
        try {
            if (mRecorder != null) {
                mRecorder.stop();
                mRecorder.release();
                mRecorder = null;
            }
        } catch (Exception e) {
            success = false;
            mRecorder.release();
            mRecorder = null;
            e.printStackTrace();
        }
        return success;
    }


    // 视频录制完成
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoRecordEvent(CommonEvent<VideoInfo> event) {
        // The recorded file named in the event is uploaded as type 2, which adds it to the video
        // list once the server answers.
        if (event.code == EventCode.URBAN_VIDEO_RECORD_SUCCESS) {
            uploadFile(new File(event.t.videoPath), 2, null, null);
        }
    }

    // 19: 选择镇区, 18: 选择案件类型
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectedEvent(CommonEvent<GetIssueTypeResult.ResultEntity> event) {
        // The two checks are independent, and each copies the entry's name into its field and
        // stores its id for submit.
        if (event.code == EventCode.URBAN_TOWNID_SELECTED) {
            townidEText.setText(event.t.name);
            townid = event.t.id;
        }
        if (event.code == EventCode.URBAN_TYPE_SELECTED) {
            caseTypeEText.setText(event.t.name);
            caseType = event.t.id;
        }
    }


    // 5: 百度定位成功, 7: 地图上选择的位置
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonEvent event) {
        // The payload type depends on the code: a BDLocation for a location fix, a LocationInfo
        // for a picked place; either one replaces the address the user typed.
        if (event.code == EventCode.GET_LOCATION_SUCCESS) {
            L.i("123456", "定位成功");
            BDLocation mBDLocation = (BDLocation) event.t;
            locationInfo = new LocationInfo();
            locationInfo.address = mBDLocation.getAddrStr();
            locationInfo.longitude = mBDLocation.getLongitude();
            locationInfo.latitude = mBDLocation.getLatitude();
            addrEText.setText(locationInfo.address);
        }

        if (event.code == EventCode.LOCATION_SELECTED) {
            locationInfo = (LocationInfo) event.t;
            addrEText.setText(locationInfo.address);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 3 is handled, and the address extra is read from data only when it is
        // present.
        if (resultCode == 3) {
            if (data.getStringExtra("address") != null) {
                addrEText.setText(data.getStringExtra("address"));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering, releasing the location helper and releasing the player all come before
        // the superclass call, so nothing is delivered to or kept by the closing screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (baiduMapHelper != null) {
            baiduMapHelper.release();
        }
        if (mPlayer != null) {
            mPlayer.release();
        }
        super.onDestroy();
    }
}
