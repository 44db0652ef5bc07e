/*
 * Lets the signed-in user change their nickname and head photo, and sends both to the server in
 * one multipart request. init fills the screen from the BTTModel singleton and watches the
 * nickname field. A new photo arrives in one of two ways: through GalleryFinal pick-and-crop in
 * openAlbum, or through HeadPortraitHelper, whose results onActivityResult forwards and
 * headPortraitCropResult receives. The isHeadphotoChange and isNicknameChange flags gate the
 * finish button, and newHeadFile carries the photo to upload between openAlbum, setUserInfo and
 * download_Image. On success the new values are written back to BTTModel, a
 * MODIFY_USERINFO_SUCCESS event is posted and the screen closes.
 */
package com.solrino.cpass.module.personal.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.solrino.core.utils.BitmapUtil;
import com.solrino.core.utils.FileUtil;
import com.solrino.core.utils.KeyboardUtil;
import com.solrino.core.utils.L;
import com.solrino.core.utils.helpers.HeadPortraitHelper;
import com.solrino.cpass.R;
import com.solrino.cpass.app.AppConfig;
import com.solrino.cpass.app.BTTModel;
import com.solrino.cpass.module.BaseActivity;
import com.solrino.cpass.module.personal.bean.SetUserInfoResult;
import com.solrino.cpass.module.traffic.event.CommonEvent;
import com.solrino.cpass.module.traffic.event.EventCode;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MPAccountSettingActivity extends BaseActivity implements HeadPortraitHelper.HeadPortraitCropResultListener{

    @BindView(R.id.btn_finish)
    Button finishBtn;
    @BindView(R.id.et_nick)
    EditText nickEText;
    @BindView(R.id.iv_head_photo)
    CircleImageView headPhotoIView;
    @BindView(R.id.iv_delete_text)
    ImageView deleteTextIView;
    @BindView(R.id.rl_head_photo)
    RelativeLayout headPhotoRLay;
    @BindView(R.id.rl_modify)
    RelativeLayout modifyRLay;
    @BindView(R.id.btn_take_photo)
    Button takePhotoBtn;
    @BindView(R.id.btn_local_photo)
    Button localPhotoBtn;
    @BindView(R.id.btn_cancel)
    Button cancelBtn;
    @BindView(R.id.fl_root)
    FrameLayout rootFLay;

    /**
     * Photo to send as the file part: the cropped GalleryFinal image, a downloaded copy of the
     * stored remote photo, or the stored local photo path. It is null until one of those sets it.
     */
    File newHeadFile;
    /**
     * Name used both for HeadPortraitHelper's camera output and for the bitmap saved in
     * headPortraitCropResult, inside AppConfig.URL_HEADPHOTO.
     */
    String headphotoName = "headphoto.jpeg";
    HeadPortraitHelper headHelper;
    private boolean done;
    /**
     * Set by either photo path; together with isNicknameChange it decides whether finish sends
     * anything.
     */
    private boolean isHeadphotoChange = false;
    /**
     * True while the field text differs from the nickname stored in BTTModel; it is recomputed on
     * every edit.
     */
    private boolean isNicknameChange = false;

    /**
     * 图片线程
     */
    private Thread taskThread;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        headHelper = new HeadPortraitHelper(this, AppConfig.URL_HEADPHOTO);
        headHelper.setHeadPortraitCropResultListener(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mpaccount_setting);
        ButterKnife.bind(this);

        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void processExtraData() {

    }

    public void init(){
        // Removes a headphoto.jpeg left in the photo directory from an earlier visit before this
        // screen can write a new one there.
        File file = new File(AppConfig.URL_HEADPHOTO, headphotoName);
        if (file.exists()){
            FileUtil.delete(file);
        }

        // The stored photo may be a URL or a local path, because setUserInfo stores the uploaded
        // file's path after a save. The default drawable shows when loading fails.
        Glide.with(this)
                .load(BTTModel.getInstance().getHeadphoto())
                .error(R.drawable.ic_common_headphoto_default)
                .into(headPhotoIView);

        nickEText.setText(BTTModel.getInstance().getNickname());
        // Needed because setText above runs before the watcher is attached, so the watcher never
        // sets the clear button for the initial text.
        if (!TextUtils.isEmpty(BTTModel.getInstance().getNickname())){
            deleteTextIView.setVisibility(View.VISIBLE);
        }

        nickEText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                deleteTextIView.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                // Example: stored nickname "Tom"; typing "Tomy" sets the flag true, and deleting
                // back to "Tom" sets it false again, so an edit that ends where it started counts
                // as no change.
                isNicknameChange = !BTTModel.getInstance().getNickname().equals(s.toString());
                L.i("123456", "isNicknameChange=" + isNicknameChange);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick({R.id.btn_finish, R.id.rl_modify, R.id.iv_delete_text, R.id.btn_take_photo, R.id.btn_local_photo, R.id.btn_cancel})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_finish:
                String nickname = nickEText.getText().toString();
                // An empty nickname is rejected before the change check, so clearing the field
                // never reaches the server.
                if (TextUtils.isEmpty(nickname)){
                    showShortToast("昵称不能为空");
                    return;
                }

                // A photo change alone is enough; the current nickname text is still sent along
                // with it.
                if (!isHeadphotoChange && !isNicknameChange){
                    showShortToast("未作任何修改");
                    return;
                }
                setUserInfo(nickname);
                break;
            case R.id.rl_modify:
                // This row goes through GalleryFinal pick-and-crop rather than HeadPortraitHelper,
                // and it also hides the soft keyboard.
                openAlbum();
                KeyboardUtil.hideSoftInputView(this);
                break;
            case R.id.iv_delete_text:
                nickEText.setText(null);
                break;
            case R.id.btn_take_photo:
                // Hides the photo-source panel before handing off. The camera image is named
                // headphotoName, and the helper was given this activity as its crop listener in
                // onCreate.
                headPhotoRLay.setVisibility(View.GONE);
                headHelper.takePhoto(headphotoName);
                break;
            case R.id.btn_local_photo:
                headPhotoRLay.setVisibility(View.GONE);
                headHelper.openAlbum();
                break;
            case R.id.btn_cancel:
                headPhotoRLay.setVisibility(View.GONE);
                break;
            default: break;
        }

    }

    private void openAlbum(){
        // Request code 111 picks one image, and its first result is then cropped to 200 by 200
        // under request code 123. Failures and cancels in either step are ignored, so newHeadFile
        // and the flag stay unchanged.
        GalleryFinal.openGallerySingle(111, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                FunctionConfig config = new FunctionConfig.Builder()
                        .setCropHeight(200)
                        .setCropWidth(200)
                        .build();
                GalleryFinal.openCrop(123, config, resultList.get(0).getPhotoPath(), new GalleryFinal.OnHanlderResultCallback() {
                    @Override
                    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                        // Only the crop result with code 123 is taken. newHeadFile then points at
                        // the cropped file, which setUserInfo uploads.
                        if (reqeustCode == 123) {
                            newHeadFile = new File(resultList.get(0).getPhotoPath());
                            Glide.with(MPAccountSettingActivity.this)
                                    .load(newHeadFile)
                                    .into(headPhotoIView);
                            isHeadphotoChange = true;
                        }
                    }

                    @Override
                    public void onHanlderFailure(int requestCode, String errorMsg) {

                    }
                });
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {

            }
        });
    }

    /**
     * Sends the nickname plus a photo file in one multipart call. The photo is chosen in this
     * order: newHeadFile if it exists on disk; otherwise the stored head photo, downloaded first
     * when it is an http(s) URL, or opened as a local path when it is not. Example: with no new
     * photo and a stored URL, the method starts the download thread and returns; the re-entry then
     * finds newHeadFile on disk and takes the first branch.
     */
    private void setUserInfo(final String nickname){
        Map<String, RequestBody> map = new HashMap<>();

        if (newHeadFile != null && newHeadFile.exists()){
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), newHeadFile);
            // The key carries quote marks so that, once placed in a part header as name="…", it
            // yields the name file plus a filename parameter made from the file's name.
            map.put("file\"; filename=\"" + newHeadFile.getName() + " ",  requestBody);
        } else {
            final String imgUrl = BTTModel.getInstance().getHeadphoto();
            // The substring test covers both http and https URLs. Anything else is taken as a path
            // on this device, such as the absolute path stored after an earlier save.
            if (imgUrl.contains("http")){
                // The photo is downloaded off the main thread into newHeadFile; this method then
                // runs again on the main thread and sends it, or, when the download failed, sends
                // nothing.
                taskThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        download_Image(imgUrl);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (newHeadFile.exists()) {
                                    setUserInfo(nickname);
                                } else {
                                    showShortToast("服务异常");
                                }
                            }
                        });
                    }
                });
                taskThread.start();
                return;
            } else {
                newHeadFile = new File(imgUrl);
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), newHeadFile);
            map.put("file\"; filename=\"" + newHeadFile.getName() + " ",  requestBody);
        }

        // The remaining fields go as plain text parts with no media type; userId is turned into
        // text by string concatenation.
        map.put("ver", RequestBody.create(null, "1"));
        map.put("id", RequestBody.create(null, BTTModel.getInstance().userId + ""));
        map.put("token", RequestBody.create(null, BTTModel.getInstance().token));
        map.put("nickname", RequestBody.create(null, nickname));
        L.e("123456", "nickname:" + nickname);
        mBTTService.setUserInfo(map).enqueue(new Callback<SetUserInfoResult>() {
            @Override
            public void onResponse(Call<SetUserInfoResult> call, Response<SetUserInfoResult> response) {
               try {
                    // ret 1 means success. A null body throws here and is caught below, which
                    // shows the same service-error toast as a network failure.
                    if (1 == response.body().ret) {
                        showShortToast("修改成功");
                        if (!TextUtils.isEmpty(response.body().icoUrl)) {
                            // The server's icoUrl is only logged here; the head photo that gets
                            // saved is the local file that was uploaded.
                            Log.e("MP", "onResponse" + response.body().icoUrl);
                        }
                        // Because the absolute local path is stored, the next visit loads the
                        // photo from disk in init and, when no new photo is chosen, takes the
                        // local-path branch above.
                        BTTModel.getInstance().setHeadphoto(getApplicationContext(), newHeadFile.getAbsolutePath());
                        BTTModel.getInstance().setNickname(getApplicationContext(), nickname);
                        // Listeners get this event before finish closes the screen, and BTTModel
                        // is already updated by then.
                        EventBus.getDefault().post(new CommonEvent<>(EventCode.MODIFY_USERINFO_SUCCESS));
                        finish();
                    } else {
                        showShortToast("修改失败");
                    }
                } catch (Exception e){
                    showShortToast("服务异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SetUserInfoResult> call, Throwable t) {
                showShortToast("服务异常");
            }
        });
    }

    /**
     * Uploads the given file directly, without the fallback chain, and dismisses the loading
     * dialog in both callbacks. On success it saves the server's icoUrl as the head photo,
     * skipping an empty value or the literal text "null", and then saves the nickname.
     */
    private void setUserInfo(final String nickname, final File file){
        Map<String, RequestBody> map = new HashMap<>();

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        map.put("file\"; filename=\"" + file.getName() + " ",  requestBody);
        map.put("ver", RequestBody.create(null, "1"));
        map.put("id", RequestBody.create(null, BTTModel.getInstance().userId + ""));
        map.put("token", RequestBody.create(null, BTTModel.getInstance().token));
        map.put("nickname", RequestBody.create(null, nickname));

        mBTTService.setUserInfo(map).enqueue(new Callback<SetUserInfoResult>() {
            @Override
            public void onResponse(Call<SetUserInfoResult> call, Response<SetUserInfoResult> response) {
                cancelLoadingDialog();
                try {
                    if (1 == response.body().ret){
                        showShortToast("修改成功");
                        String headphoto = response.body().icoUrl;
                        if (!TextUtils.isEmpty(headphoto) && !"null".equals(headphoto)) {
                            BTTModel.getInstance().setHeadphoto(getApplicationContext(), headphoto);
                        }
                        BTTModel.getInstance().setNickname(getApplicationContext(), nickname);
                        EventBus.getDefault().post(new CommonEvent<>(EventCode.MODIFY_USERINFO_SUCCESS));
                        finish();
                    } else {
                        showShortToast("修改失败");
                    }
                } catch (Exception e){
                    showShortToast("数据异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SetUserInfoResult> call, Throwable t) {
                cancelLoadingDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to HeadPortraitHelper, which was registered in onCreate with this
        // activity as its crop listener.
        headHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void headPortraitCropResult(boolean success, Bitmap bitmap) {
        // On success the bitmap is shown and saved as headphotoName in the photo directory,
        // replacing any earlier file. A failed crop changes nothing.
        if (success) {
            headPhotoIView.setImageBitmap(bitmap);
            BitmapUtil.saveBitmap(AppConfig.URL_HEADPHOTO, headphotoName, bitmap, true);
            isHeadphotoChange = true;
        }
    }

    /**
     * Downloads url into a new cache file named "temp/pic_" plus the current millis, and points
     * newHeadFile at it; a failed download deletes the file. It always returns null; the result is
     * in newHeadFile.
     */
    private Bitmap download_Image(String url){
        Bitmap bm = null;
        try {
            File pictureFile = this.getExternalCacheDir();
            // mkdir creates only the last level and its result is ignored, so an existing temp
            // directory does no harm. Adding the current time in milliseconds gives each download
            // a new file name.
            File temp = new File(pictureFile.getAbsolutePath(), "temp/");
            temp.mkdir();
            newHeadFile = new File(temp.getAbsolutePath(), "pic_" + System.currentTimeMillis());
            // The stream is handed over and gets closed when downloadUrlToStream closes its
            // buffered wrapper. If opening fails, the exception is only printed and newHeadFile
            // names a file that does not exist, which the caller reports as a service error.
            OutputStream out = new FileOutputStream(newHeadFile);
            if (!downloadUrlToStream(url, out)) {
                newHeadFile.delete();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return bm;
    }

    /**
     * Copy the content returned from the HTTP URL to the supplied
     * print/output stream.
     *
     * @param urlString  The URL to connect to.
     * @param outputStream The OutputStream to write data to.
     * @return true if the copy was successful, false otherwise.
     */
    private boolean downloadUrlToStream(String urlString, OutputStream outputStream) {

        HttpURLConnection urlConnection = null;
        BufferedOutputStream out = null;
        BufferedInputStream in = null;

        try {
            final URL url = new URL(urlString);
            // openConnection does no network work. getInputStream below connects and throws an
            // IOException for error statuses, which makes the method return false.
            urlConnection = (HttpURLConnection) url.openConnection();
            in = new BufferedInputStream(urlConnection.getInputStream(),
                    8 * 1024);
            out = new BufferedOutputStream(outputStream, 8 * 1024);

            int b;
            // Bytes are copied one at a time, but both sides are buffered in 8 KiB blocks, so most
            // reads and writes only touch memory.
            while ((b = in.read()) != -1) {
                out.write(b);
            }
            // Some bytes may still sit in the buffer at this point; they reach the file when out
            // is closed in finally.
            return true;
        } catch (final IOException e) {
            return false;
        } finally {

            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            try {
                // Closing out flushes its buffer and closes the caller's file stream. Errors while
                // closing are swallowed.
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (final IOException e) {
            }
        }
    }

}
