// Stand-in for GalleryFinal's picker and cropper; no gallery screen is shown. Picking hands the
// callback the newest image in the device's public Pictures folder (sub-folders included);
// cropping writes a centre square of the photo (scaled to the asked crop size, if any) as a JPEG
// in the app's cache folder and hands that back. With no such image the failure callback fires.
// Callbacks arrive on the main looper, as they would after the picker screen.
package cn.finalteam.galleryfinal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class GalleryFinal {
    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static CoreConfig coreConfig;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        File newest = newestImage(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), null);
        answer(requestCode, newest == null ? null : newest.getPath(), "没有找到图片", callback);
    }

    public static void openCrop(int requestCode, FunctionConfig config, String photoPath, OnHanlderResultCallback callback) {
        String cropped = null;
        Bitmap src = photoPath == null ? null : BitmapFactory.decodeFile(photoPath);
        if (src != null) {
            int side = Math.min(src.getWidth(), src.getHeight());
            Bitmap square = Bitmap.createBitmap(src, (src.getWidth() - side) / 2, (src.getHeight() - side) / 2, side, side);
            if (config != null && config.cropWidth > 0 && config.cropHeight > 0) {
                square = Bitmap.createScaledBitmap(square, config.cropWidth, config.cropHeight, true);
            }
            File out = new File(coreConfig.context.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream os = new FileOutputStream(out)) {
                square.compress(Bitmap.CompressFormat.JPEG, 90, os);
                cropped = out.getPath();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        answer(requestCode, cropped, "裁剪失败", callback);
    }

    private static void answer(final int requestCode, final String path, final String error, final OnHanlderResultCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (path != null) {
                    callback.onHanlderSuccess(requestCode, Collections.singletonList(new PhotoInfo(path)));
                } else {
                    callback.onHanlderFailure(requestCode, error);
                }
            }
        });
    }

    private static File newestImage(File dir, File newest) {
        File[] files = dir.listFiles();
        if (files == null) {
            return newest;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                newest = newestImage(f, newest);
            } else if (f.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|bmp|webp)")
                    && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        return newest;
    }
}
