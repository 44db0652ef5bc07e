/*
 * Tests recording a video report and uploading it, under Robolectric against the test server,
 * whose alarms list records each report it receives. setUp grants storage, camera and location
 * permissions and logs the user out, so every test starts logged out. recorder opens the home
 * screen and taps the alarm icon to get the intent that starts RecordActivity. hold presses the
 * record control, advances main looper time by the given milliseconds and releases it. review
 * turns a three-second hold into the started ReviewVideoActivity. Upload tests compare the alarms
 * count before and after to tell whether a new report arrived.
 */
package com.solrino.cpass.module.firstpage.activities;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.solrino.cpass.R;
import com.solrino.cpass.TestApp;
import com.solrino.cpass.app.BTTModel;
import com.solrino.cpass.module.firstpage.fragments.FirstPageFragmentTest;
import com.solrino.cpass.module.main.MainActivity;
import com.solrino.cpass.module.personal.activity.MPLoginActivity;

import com.google.gson.JsonObject;
import com.yixia.camera.MediaRecorderConfig;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import stubs.server.CityServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The one-tap video report (record), and its review and upload to the alarm server. */
@RunWith(RobolectricTestRunner.class)
public class VideoReportTest {
    /**
     * The same CityServer handle is kept so tests can read the reports it has received.
     */
    private static CityServer server;
    private Application app;

    @BeforeClass
    public static void startServer() {
        server = TestApp.server();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // Logging out before each test keeps one test's login out of the next; tests that need a
        // user log in themselves.
        BTTModel.getInstance().logoutSuccess(app);
        TestApp.enableClicks();
    }

    /** The recorder as the home page's alarm icon opens it. */
    private RecordActivity recorder() {
        MainActivity main = FirstPageFragmentTest.open();
        main.findViewById(R.id.fl_right).performClick();
        // The recorder is started from the intent the alarm icon produced, so it gets whatever
        // extras that click supplies.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(RecordActivity.class, intent).setup().get();
    }

    /** Holds the record control for the given time and lets go. */
    private static void hold(RecordActivity recorder, long millis) {
        View control = recorder.findViewById(R.id.tv_video_controler);
        // Both events share the down time t and the same point on the control; the up event is
        // stamped millis later, matching the looper time advanced between them.
        long t = SystemClock.uptimeMillis();
        control.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 40, 0));
        // Advancing the main looper by millis runs the recorder's timed work as if the control had
        // been held that long.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        control.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, 20, 40, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The review screen of a 3-second clip. */
    private ReviewVideoActivity review(RecordActivity recorder) {
        hold(recorder, 3000);
        return Robolectric.buildActivity(ReviewVideoActivity.class, shadowOf(recorder).getNextStartedActivity()).setup().get();
    }

    @Test
    public void heldRecordingIsEncodedAndHandedToReview() {
        RecordActivity recorder = recorder();
        // A three-second hold is long enough, so the recorder starts the review screen with the
        // video and thumbnail paths, and both files must be non-empty.
        hold(recorder, 3000);
        Intent next = shadowOf(recorder).getNextStartedActivity();
        assertEquals(ReviewVideoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(new File(next.getStringExtra("video_path")).length() > 0);
        assertTrue(new File(next.getStringExtra("thumb_path")).length() > 0);
    }

    @Test
    public void recordingHeldAsTheScreenStopsIsNotEncodedLater() throws Exception {
        // The recorder is built by hand with its own config, a 2000 ms maximum and a 1000 ms
        // minimum, instead of the one the home screen passes.
        MediaRecorderConfig config = new MediaRecorderConfig.Buidler().smallVideoWidth(480).smallVideoHeight(360)
                .recordTimeMax(2000).recordTimeMin(1000).captureThumbnailsTime(1).build();
        ActivityController<RecordActivity> recorder = Robolectric.buildActivity(RecordActivity.class,
                new Intent(app, RecordActivity.class).putExtra("media_recorder_config_key", config)).setup();
        long t = SystemClock.uptimeMillis();
        // The control is pressed and never released; after 1500 ms, past the minimum but under the
        // maximum, the activity is paused and stopped.
        recorder.get().findViewById(R.id.tv_video_controler).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 40, 0));
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        recorder.pause().stop();
        // Real time runs past the 2000 ms maximum so background work has had its chance, then the
        // main looper runs what was posted; no review screen may have started.
        Thread.sleep(2500);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowOf(recorder.get()).getNextStartedActivity());
    }

    @Test
    public void tooShortRecordingIsRejected() {
        RecordActivity recorder = recorder();
        // A one-second hold is rejected with a toast, and nothing is started.
        hold(recorder, 1000);
        assertEquals("录制时间太短", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(recorder).getNextStartedActivity());
    }

    @Test
    public void reviewedVideoReachesTheAlarmServerWithTitleAccountAndPlace() {
        // Logging in first lets the upload get past the login check that the last test shows.
        BTTModel.getInstance().loginSuccess(app, "13800138000", "123456", 1, "t", "市民小王", "", "C000001");
        ReviewVideoActivity review = review(recorder());
        ((EditText) review.findViewById(R.id.et_alarm_title)).setText("路灯损坏");
        ((EditText) review.findViewById(R.id.et_descriptor)).setText("人民路口两盏路灯不亮");
        // The count before the upload lets the wait below recognise only a new report.
        int before = server.alarms.size();
        review.findViewById(R.id.bt_certain).performClick();
        // Advancing main looper time lets the upload's posted and delayed work run; the request
        // itself completes off the main thread, hence the wait that follows.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        TestApp.waitFor(() -> server.alarms.size() > before);
        // The last report received is the one just sent; it carries the typed title and
        // description, the logged-in mobile number and a non-empty address.
        JsonObject alarm = server.alarms.get(server.alarms.size() - 1);
        assertEquals("路灯损坏", alarm.get("alarmTitle").getAsString());
        assertEquals("人民路口两盏路灯不亮", alarm.get("description").getAsString());
        assertEquals("13800138000", alarm.get("mobile").getAsString());
        assertFalse(alarm.get("address").getAsString().isEmpty());
        // The review screen is finishing only after the success toast and another second of looper
        // time, so it closes after a delay.
        TestApp.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(review.isFinishing());
    }

    @Test
    public void uploadAsksForALoginThenForATitle() {
        RecordActivity recorder = recorder();
        ReviewVideoActivity review = review(recorder);
        // Logged out, the upload button shows a login prompt and starts the login screen, and the
        // recorder that opened the review is finishing too.
        review.findViewById(R.id.bt_certain).performClick();
        assertEquals("请先登录...", ShadowToast.getTextOfLatestToast());
        assertEquals(MPLoginActivity.class.getName(), shadowOf(review).getNextStartedActivity().getComponent().getClassName());
        assertTrue(recorder.isFinishing());

        BTTModel.getInstance().loginSuccess(app, "13800138000", "123456", 1, "t", "市民小王", "", "C000001");
        int before = server.alarms.size();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Logged in but with no title, the same button asks for a title, and even after five
        // seconds of looper time no report reaches the server.
        review.findViewById(R.id.bt_certain).performClick();
        assertEquals("请输入报警主题", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(before, server.alarms.size());
    }
}
