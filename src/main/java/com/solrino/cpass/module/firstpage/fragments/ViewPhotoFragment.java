/*
 * Shows one photo full-screen in a zoomable view inside ViewPhotoActivity. newInstance stores the
 * photo count, URL and index as arguments. onCreateView reads the URL, derives a thumbnail URL,
 * starts a Glide load (with a thumbnail preview when LoadThumnail is set), makes a tap close the
 * activity, and hooks the activity's text view to log the shown bitmap's size. mRequestListener
 * hides the progress bar and stretches the photo to fill its parent once the image arrives.
 * setPhotoInfo writes the page counter into that same text view, so onCreateView must have run
 * first.
 */
package com.solrino.cpass.module.firstpage.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.solrino.cpass.R;
import com.solrino.cpass.module.firstpage.activities.ViewPhotoActivity;

import java.lang.reflect.Field;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ViewPhotoFragment extends Fragment {
    private PhotoView mPhotoView;
    private PhotoViewAttacher mAttacher;
    private String mPhotoUrl;
    private TextView mTextView;
    private String smallImageUrl;
    /**
     * Static, so every instance shares one value; only onCreateView reads it, so a change affects
     * views created afterwards, not loads already started.
     */
    public static boolean LoadThumnail = true;
    private ProgressBar mProgressBar;

    /**
     * onCreateView and setPhotoInfo read back these exact keys; renaming one side alone makes
     * those reads return null.
     */
    public static ViewPhotoFragment newInstance(int photoCount, String photoUrl,
                                                int current) {
        Bundle bundle = new Bundle();
        bundle.putInt("photoCount", photoCount);
        bundle.putString("photoUrl", photoUrl);
        bundle.putInt("current", current);

        ViewPhotoFragment viewPhotoFragment = new ViewPhotoFragment();
        viewPhotoFragment.setArguments(bundle);
        return viewPhotoFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with no parent so the view is not attached here; the fragment manager attaches
        // the returned view. The container's context is used, so container must be non-null.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_view_photo, null);
        mPhotoView = (PhotoView) view.findViewById(R.id.photoview);
        // The cast requires a ViewPhotoActivity host; that activity's text view is shared by all
        // its fragments, so the last onCreateView to run owns its click listener.
        mTextView = ((ViewPhotoActivity) getActivity()).getTextView();
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        mProgressBar.setVisibility(View.VISIBLE);
        mPhotoUrl = getArguments().get("photoUrl").toString();
        // Example: ".../bmiddle/a.jpg" becomes ".../thumbnail/a.jpg"; every occurrence is
        // replaced, and a URL without "bmiddle" is returned unchanged, so the thumbnail request
        // then fetches the full image.
        smallImageUrl = mPhotoUrl.replace("bmiddle", "thumbnail");

        if (LoadThumnail) {
            loadImageThumbnailRequest();
        } else {
            loadImage();
        }

        mAttacher = new PhotoViewAttacher(mPhotoView);
        mAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                getActivity().finish();
            }
        });

        // Reads the bitmap behind the current drawable through its private "state" and "bitmap"
        // fields and logs its size beside the view's size. A missing field is caught and printed;
        // other failures, such as a null state, are not caught.
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Drawable drawable = mPhotoView.getDrawable();
                    // During Glide's cross-fade from thumbnail to full image the view holds a
                    // TransitionDrawable, so each layer is inspected in turn.
                    if (drawable instanceof TransitionDrawable) {
                        TransitionDrawable transitiondrawable = (TransitionDrawable) drawable;
                        for (int i = 0; i < transitiondrawable.getNumberOfLayers(); i++) {
                            drawable = transitiondrawable.getDrawable(i);
                            Field bitmapstatef = drawable.getClass().getDeclaredField("state");
                            bitmapstatef.setAccessible(true);
                            Object bitmapstate = bitmapstatef.get(drawable);
                            Field bitmapField = bitmapstate.getClass().getDeclaredField("bitmap");
                            bitmapField.setAccessible(true);
                            Bitmap bitmap = (Bitmap) bitmapField.get(bitmapstate);
                            Log.e("ViewPhotoFragment", "onResourceReady-bitmap--" + bitmap.toString());
                            Log.e("ViewPhotoFragment", "onClick bitmap-width--" + bitmap.getWidth());
                            Log.e("ViewPhotoFragment", "onClick bitmap-height--" + bitmap.getHeight());
                            Log.e("ViewPhotoFragment", "onClick imageView-width--" + mPhotoView.getWidth());
                            Log.e("ViewPhotoFragment", "onClick imageView-height--" + mPhotoView.getHeight());

                        }
                    } else if (drawable instanceof GlideBitmapDrawable) {
                        Field bitmapstatef = drawable.getClass().getDeclaredField("state");
                        bitmapstatef.setAccessible(true);
                        Object bitmapstate = bitmapstatef.get(drawable);
                        Field bitmapField = bitmapstate.getClass().getDeclaredField("bitmap");
                        bitmapField.setAccessible(true);
                        Bitmap bitmap = (Bitmap) bitmapField.get(bitmapstate);
                        Log.e("ViewPhotoFragment", "onResourceReady-bitmap--" + bitmap.toString());
                        Log.e("ViewPhotoFragment", "onClick bitmap-width--" + bitmap.getWidth());
                        Log.e("ViewPhotoFragment", "onClick bitmap-height--" + bitmap.getHeight());
                        Log.e("ViewPhotoFragment", "onClick imageView-width--" + mPhotoView.getWidth());
                        Log.e("ViewPhotoFragment", "onClick imageView-height--" + mPhotoView.getHeight());
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }



    /**
     * Both callbacks return false, so Glide still sets the drawable into the PhotoView itself; on
     * failure the progress bar stays visible because only onResourceReady hides it.
     */
    private RequestListener mRequestListener = new RequestListener<String, GlideDrawable>() {
        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            mProgressBar.setVisibility(View.GONE);

            // The layout must nest the PhotoView in a LinearLayout inside a FrameLayout, or these
            // casts throw. The params are changed in place without setLayoutParams, so they take
            // effect at the next layout pass.
            LinearLayout ll = (LinearLayout) mPhotoView.getParent();


            FrameLayout.LayoutParams llP = (FrameLayout.LayoutParams) ll.getLayoutParams();

            LinearLayout.LayoutParams photoviewParams = (LinearLayout.LayoutParams) mPhotoView.getLayoutParams();

            llP.height = FrameLayout.LayoutParams.MATCH_PARENT;
            llP.width = FrameLayout.LayoutParams.MATCH_PARENT;
            photoviewParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            photoviewParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            return false;
        }
    };

    private void loadImage() {
        Glide.with(getActivity()).load(mPhotoUrl)
                .listener(mRequestListener)
                .into(mPhotoView);
    }

    /**
     * The thumbnail shows until the full image replaces it; the listener sits only on the full
     * request, so the progress bar stays until the full image is ready.
     */
    private void loadImageThumbnailRequest() {
        DrawableRequestBuilder<String> thumbnailRequest = Glide
                .with(getActivity()).load(smallImageUrl);

        Glide.with(getActivity()).load(mPhotoUrl)
                .listener(mRequestListener)
                .thumbnail(thumbnailRequest).into(mPhotoView);
    }

    /**
     * position is zero-based: position 2 with photoCount 9 shows "3/9".
     */
    public void setPhotoInfo(int position) {
        int current = (int) (getArguments().get("current"));
        mTextView.setText((position + 1) + "/" + getArguments().get("photoCount"));
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
