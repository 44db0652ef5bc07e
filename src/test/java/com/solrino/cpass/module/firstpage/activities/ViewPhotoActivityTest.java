/*
 * Opens the home screen, selects feed tab 2 and taps the first picture of the post in the list's
 * second child to get the viewer's intent. It then builds ViewPhotoActivity from that intent and
 * swipes its pager once. The page counter, the dot backgrounds and the dot text colour are read
 * after the swipe, to show that the viewer moved from the first to the second of the post's two
 * pictures.
 */
package com.solrino.cpass.module.firstpage.activities;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrino.cpass.R;
import com.solrino.cpass.TestApp;
import com.solrino.cpass.module.firstpage.fragments.FirstPageFragmentTest;
import com.solrino.cpass.module.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The photo viewer opened from a post's picture. */
@RunWith(RobolectricTestRunner.class)
public class ViewPhotoActivityTest {

    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void postPictureOpensTheViewerThatSwipesThroughThePostsPictures() {
        // Location is granted before the home screen opens, as the home tests also do.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = FirstPageFragmentTest.open();
        RecyclerView media = FirstPageFragmentTest.feed(main, 2);
        // Child 1 of the list is the post with two pictures; photo_container holds one wrapper per
        // picture, and the wrapper's first child takes the click.
        ViewGroup photos = media.getChildAt(1).findViewById(R.id.photo_container);
        ((ViewGroup) photos.getChildAt(0)).getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The intent carries every picture URL of the post, not only the one that was tapped.
        assertEquals(2, intent.getStringArrayListExtra("photoUrlList").size());

        ViewPhotoActivity viewer = Robolectric.buildActivity(ViewPhotoActivity.class, intent).setup().get();
        TextView counter = viewer.findViewById(R.id.tv_page_size);
        assertEquals("1/2", counter.getText().toString());
        swipeLeft(viewer.findViewById(R.id.viewpager));
        assertEquals("2/2", counter.getText().toString());
        ViewGroup dots = viewer.findViewById(R.id.ll_dot);
        // After the swipe the second dot uses the selected shape and the first dot the plain one,
        // while the first dot's text colour stays fully opaque.
        assertEquals(R.drawable.shape_dot_select, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.shape_dot, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals(255, Color.alpha(((TextView) dots.getChildAt(0)).getCurrentTextColor()));
    }

    private static void swipeLeft(ViewPager pager) {
        long down = SystemClock.uptimeMillis();
        // The swipe runs across the middle of the pager's height, with x positions given as
        // fractions of its width.
        float y = pager.getHeight() / 2f, w = pager.getWidth();
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
        // Eight moves 10 ms apart carry the finger from 0.9 to 0.1 of the width, a fast, long drag
        // that passes the pager's thresholds for changing page.
        for (int i = 1; i <= 8; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, w * (0.9f - i * 0.1f), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 90, MotionEvent.ACTION_UP, w * 0.1f, y, 0));
        // One second of looper time lets the settling scroll finish, so the page listener has
        // updated the counter.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }
}
