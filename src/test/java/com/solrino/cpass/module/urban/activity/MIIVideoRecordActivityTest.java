/*
 * Films a clip on the camera screen opened from the report's video button, then checks either that
 * the report gets and uploads the clip or that a clip under a second is rejected and the camera
 * stays open. The setup declares a camera feature, without which the report only toasts that no
 * camera can be used. It then calls surfaceCreated on every callback of the preview's fake holder,
 * since Robolectric never creates a real surface.
 */
package com.solrino.cpass.module.urban.activity;

import android.content.pm.PackageManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.GridView;

import com.solrino.cpass.R;
import com.solrino.cpass.TestApp;
import com.solrino.cpass.module.urban.Urban;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A short video filmed for the report, handed back to the report screen and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class MIIVideoRecordActivityTest extends Urban {
    /**
     * The report screen that receives the clip and shows it in its video grid.
     */
    private MIIReportActivity report;
    private MIIVideoRecordActivity camera;

    /** The report's video button, on a device with a camera, once the preview surface is up. */
    @Before
    public void openFromTheReport() {
        // Declared before the video button is tapped, since the report checks the feature at that
        // tap.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        report = report();
        tap(report.findViewById(R.id.iv_take_video));
        camera = next(report, MIIVideoRecordActivity.class);
        SurfaceView preview = camera.findViewById(R.id.sv_video_preview);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // Robolectric keeps the callbacks but never fires them, so the test calls each registered
        // one by hand.
        for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceCreated(holder);
    }

    @Test
    public void aFilmedClipIsUploadedAndShownOnTheReport() throws Exception {
        // The first tap starts recording and relabels the button "停止" (stop).
        tap(camera.findViewById(R.id.tv_video_record));
        assertEquals("停止", TestApp.text(camera.findViewById(R.id.tv_video_record)).trim());
        // Writes the clip file at videoPath so that it holds content before recording stops.
        try (FileOutputStream out = new FileOutputStream(camera.videoPath)) {
            out.write(new byte[1024]); // what the camera recorded
        }
        // Advances Robolectric's clock by three seconds, past the one-second minimum, without any
        // real waiting.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The second tap stops recording and, for a long enough clip, finishes the camera screen
        // and hands the clip back.
        tap(camera.findViewById(R.id.tv_video_record));
        assertTrue(camera.isFinishing());
        TestApp.waitFor(() -> "上传视频成功".equals(ShadowToast.getTextOfLatestToast()));
        // The report shows one video once the background upload has reported success.
        assertEquals(1, ((GridView) report.findViewById(R.id.gv_video)).getCount());
    }

    @Test
    public void aClipUnderASecondIsDropped() {
        // Two taps with no clock advance make a clip of zero length.
        tap(camera.findViewById(R.id.tv_video_record));
        tap(camera.findViewById(R.id.tv_video_record));
        assertEquals("录制时间过短", ShadowToast.getTextOfLatestToast());
        // The label returns to "录制" (record), and the screen stays open for another try.
        assertEquals("录制", TestApp.text(camera.findViewById(R.id.tv_video_record)).trim());
        assertFalse(camera.isFinishing());
        assertEquals(0, ((GridView) report.findViewById(R.id.gv_video)).getCount());
    }
}
