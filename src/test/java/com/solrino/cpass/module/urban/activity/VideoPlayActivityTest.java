/*
 * Uploads a clip, files a report that carries it and opens that report's detail, then taps the
 * video. It checks that the player copied the file to AppConfig.URL_VIDEO_RECORD under the URL's
 * last path segment, plays it from that local path, and shows a replay overlay when playback
 * completes that restarts playback when touched.
 */
package com.solrino.cpass.module.urban.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.VideoView;

import com.solrino.cpass.R;
import com.solrino.cpass.TestApp;
import com.solrino.cpass.app.AppConfig;
import com.solrino.cpass.module.urban.Urban;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A report's video, fetched on a tap in the report's detail and played. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest extends Urban {

    @Test
    public void aTappedVideoIsFetchedPlayedAndReplayedFromItsOverlay() throws Exception {
        byte[] clip = new byte[4096];
        // A non-zero first byte keeps the content from being all zeros, so the byte comparison
        // proves the file was really copied.
        clip[0] = 7;
        String video = upload("clip.mp4", clip);
        // Files a report for this phone number with the uploaded video.
        report("13700137002", "占道经营", "", video, "");
        MIIIssueDetailActivity detail = MIIIssueDetailActivityTest.openOnlyReportOf("13700137002");
        GridView videos = detail.findViewById(R.id.gv_videos);
        assertEquals(1, videos.getCount());
        shadowOf(videos).performItemClick(0);
        // The detail starts the player only after the download, so the test waits until some
        // activity has been started.
        TestApp.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        VideoPlayActivity player = next(detail, VideoPlayActivity.class);

        // The local name is the URL's text after its last '/': a URL ending in "/files/a.mp4" is
        // stored as "a.mp4".
        File local = new File(AppConfig.URL_VIDEO_RECORD, video.substring(video.lastIndexOf('/') + 1));
        assertArrayEquals(clip, Files.readAllBytes(local.toPath()));
        ShadowVideoView screen = shadowOf((VideoView) player.findViewById(R.id.myvideoview));
        assertEquals(local.getPath(), screen.getVideoURIString());
        // Playback starts without a tap, and the overlay stays hidden while it plays.
        assertEquals(ShadowVideoView.START, screen.getCurrentVideoState());
        View overlay = player.findViewById(R.id.iv_play);
        assertEquals(View.GONE, overlay.getVisibility());

        // Completion is fired by hand with a null player. The listener only needs it to show the
        // overlay.
        screen.getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Touching the overlay hides it again and restarts the video.
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(ShadowVideoView.START, screen.getCurrentVideoState());
    }
}
