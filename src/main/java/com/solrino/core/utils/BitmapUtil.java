/*
 * Bitmap helpers: a scaled video thumbnail, a rotated copy of a bitmap, and saving a bitmap as a
 * JPEG file.
 */
package com.solrino.core.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    /** A width x height thumbnail of the video at path (kind: MediaStore.Video.Thumbnails), or null. */
    public static Bitmap getVideoThumbnail(String path, int width, int height, int kind) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, kind);
        // OPTIONS_RECYCLE_INPUT frees the full-size frame once the scaled copy is made.
        return bitmap == null ? null
                : ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Returns a new bitmap sized to the rotated bounds, so 90 degrees turns 100x50 into
        // 50x100; filtering smooths the result.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Writes bitmap as JPEG (quality 80) to dir/name, creating dir; isDelete drops an old file first. */
    public static void saveBitmap(String dir, String name, Bitmap bitmap, boolean isDelete) {
        new File(dir).mkdirs();
        File file = new File(dir, name);
        if (isDelete) file.delete();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            // A failed write is only logged; the caller is not told.
            e.printStackTrace();
        }
    }
}
