/*
 * Drives the head-photo flow from either of two sources to a square crop. The camera path starts
 * an activity, so the host activity must pass its onActivityResult here; the picture is then saved
 * under dir and its path goes to crop(). The album pick and the crop both run through GalleryFinal
 * callbacks. Every route ends in result(), which tells the listener, if one is set, whether it
 * worked and gives the bitmap.
 */
package com.solrino.core.utils.helpers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;

import com.solrino.core.utils.BitmapUtil;

import java.io.File;
import java.util.List;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * Head photo: taken with the camera (saved as dir/name) or picked from the album, then cropped
 * square; the cropped bitmap, or failure, goes to the listener.
 */
public class HeadPortraitHelper {

    public interface HeadPortraitCropResultListener {
        void headPortraitCropResult(boolean success, Bitmap bitmap);
    }

    /**
     * Distinct request codes. Only REQUEST_CAMERA comes back through onActivityResult; the others
     * are handed to GalleryFinal.
     */
    private static final int REQUEST_CAMERA = 0x4801, REQUEST_ALBUM = 0x4802, REQUEST_CROP = 0x4803;
    /**
     * Used as both crop width and crop height, so the result is square.
     */
    private static final int CROP_SIZE = 200;

    private final Activity activity;
    private final String dir;
    private String photoName;
    private HeadPortraitCropResultListener listener;

    public HeadPortraitHelper(Activity activity, String dir) {
        this.activity = activity;
        this.dir = dir;
    }

    public void setHeadPortraitCropResultListener(HeadPortraitCropResultListener listener) {
        this.listener = listener;
    }

    public void takePhoto(String name) {
        // Kept until the camera returns, since onActivityResult saves the picture under this name.
        photoName = name;
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void openAlbum() {
        GalleryFinal.openGallerySingle(REQUEST_ALBUM, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                // Single selection, so the first entry is the chosen photo.
                crop(resultList.get(0).getPhotoPath());
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                result(null);
            }
        });
    }

    /** Takes the camera's picture (its "data" extra), saves it as dir/name and crops it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA || resultCode != Activity.RESULT_OK) return;
        Bundle extras = data == null ? null : data.getExtras();
        // A camera started without an output file puts its picture in this extra as a Bitmap.
        Bitmap photo = extras == null ? null : (Bitmap) extras.get("data");
        if (photo == null) {
            result(null);
            return;
        }
        // Saved first because the crop works from a file path; any older file of that name is
        // deleted beforehand.
        BitmapUtil.saveBitmap(dir, photoName, photo, true);
        crop(new File(dir, photoName).getPath());
    }

    private void crop(String path) {
        FunctionConfig config = new FunctionConfig.Builder().setCropWidth(CROP_SIZE).setCropHeight(CROP_SIZE).build();
        GalleryFinal.openCrop(REQUEST_CROP, config, path, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                // decodeFile returns null when the file cannot be read, which is then reported as
                // failure.
                result(BitmapFactory.decodeFile(resultList.get(0).getPhotoPath()));
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                result(null);
            }
        });
    }

    private void result(Bitmap bitmap) {
        // success is derived from the bitmap, so a null bitmap always means false.
        if (listener != null) listener.headPortraitCropResult(bitmap != null, bitmap);
    }
}
