/*
 * GalleryFinal calls displayImage for each thumbnail; Glide.with(activity) ties every request to
 * that activity's lifecycle.
 */
package com.solrino.cpass.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.ImageLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * GalleryFinal's image loader on Glide: local photos are shown at the requested size and kept out
 * of Glide's caches, so the picker does not fill them with the whole album.
 */
public class GlideImageLoader implements ImageLoader {

    public void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable, int width, int height) {
        // path is a plain file path, so the file scheme is added in front. override decodes the
        // photo at width x height rather than at full size, and the same drawable shows while
        // loading and on error.
        Glide.with(activity)
                .load("file://" + path)
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imageView);
    }

    public void clearMemoryCache() {
        // Nothing to clear: displayImage never puts a photo in Glide's memory cache.
    }
}
