/*
 * Drives the report screen as a user would, starting from the hub's "+" button, and checks what
 * reaches the server and what the hub shows afterwards. The setup logs in before opening the hub,
 * and each test opens a fresh report screen from that hub through fromHub. The static helpers
 * pick, photo, type and submit are package-visible so other tests can build reports the same way.
 * pick depends on the sheet it opens being the latest dialog, photo leaves an image for the
 * gallery button to take, and submit checks the toast that the submit tap raises at once.
 */
package com.solrino.cpass.module.urban.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.solrino.cpass.R;
import com.solrino.cpass.TestApp;
import com.solrino.cpass.module.urban.Urban;
import com.solrino.cpass.module.urban.bean.GetIssueListResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A citizen report, from the hub's "+" to the server and back into "my reports". */
@RunWith(RobolectricTestRunner.class)
public class MIIReportActivityTest extends Urban {
    /**
     * Kept past the report so the test can check that the hub switches to, and reloads, "my
     * reports" once the report is sent.
     */
    private MIIntelligentUrbanActivity hub;

    @Before
    public void openFromTheHub() {
        // Logging in must come before the hub opens, because a logged-out hub hides the "+" button
        // that fromHub taps.
        login(PHONE);
        hub = hub();
    }

    private MIIReportActivity fromHub() {
        // Each call starts a new report screen, and next returns the activity that the hub
        // started.
        tap(hub.findViewById(R.id.iv_add));
        return next(hub, MIIReportActivity.class);
    }

    /** Opens the type or town sheet and taps the row with this name. */
    static void pick(Activity report, int row, String name) {
        tap(report.findViewById(row));
        // The sheet is found as the latest dialog, so the tap above must be what opened it, or an
        // older sheet's list would be searched.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_list);
        // The rows come from the server after the sheet opens, so the search waits for at least
        // one row before looking.
        TestApp.waitFor(() -> list.getCount() > 0);
        for (int i = 0; i < list.getCount(); i++) {
            // Each row's text is the name plus a trailing newline, so this is an exact match and a
            // name that only contains the wanted one is skipped.
            if (TestApp.text(list.getAdapter().getView(i, null, list)).equals(name + "\n")) {
                shadowOf(list).performItemClick(i);
                return;
            }
        }
        // Fails with the missing name rather than leaving the sheet open and failing later on an
        // unrelated check.
        throw new AssertionError(name + " not offered");
    }

    /** A photo in the device's pictures, which the gallery hands back. */
    static void photo() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The return value is ignored: the directory may already exist from an earlier call.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "street.png"))) {
            // A fixed file name means repeated calls overwrite one picture, which the four-photo
            // test relies on. PNG ignores the quality argument of 100.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void submit(Activity report, String expectedToast) {
        // Compares the toast right after the tap, so it only fits the validation messages that
        // appear at once and not a server round trip.
        tap(report.findViewById(R.id.tv_urban_sumbit));
        assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportWithTypeTownAddressAndPhotoReachesMyReports() throws Exception {
        MIIReportActivity report = fromHub();
        EditText address = report.findViewById(R.id.et_address);
        // The screen fills the address itself after it opens, so the test waits for that text
        // before it reads the address back from the server.
        TestApp.waitFor(() -> address.length() > 0);
        pick(report, R.id.rl_casetype, "道路交通");
        pick(report, R.id.rl_townid, "团结街道");
        // trim removes the trailing newline that TestApp.text adds.
        assertEquals("道路交通", TestApp.text(report.findViewById(R.id.et_casetype)).trim());
        assertEquals("团结街道", TestApp.text(report.findViewById(R.id.et_townid)).trim());
        type(report, R.id.et_content, "北屯路口路灯不亮");
        photo();
        tap(report.findViewById(R.id.iv_take_photo));
        // The upload runs in the background, and the success toast marks when the grid can be
        // counted.
        TestApp.waitFor(() -> "上传图片成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ((GridView) report.findViewById(R.id.gv_photos)).getCount());

        // Tapped directly rather than through submit, because a successful send shows its toast
        // only after the request returns and the screen finishes.
        tap(report.findViewById(R.id.tv_urban_sumbit));
        TestApp.waitFor(report::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The result code is read from the shadow, which records it even after the activity has
        // finished.
        assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());

        // The hub turns to "my reports" and reloads it: the new report comes first.
        assertEquals(1, ((ViewPager) hub.findViewById(R.id.viewpager)).getCurrentItem());
        // The "personal" page holds the user's own reports.
        GridView mine = page(hub, "personal").findViewById(R.id.grid_view);
        // The reload is asynchronous and earlier reports may be listed until it lands, so the test
        // waits for this report's content to be first.
        TestApp.waitFor(() -> mine.getCount() > 0
                && "北屯路口路灯不亮".equals(((GetIssueListResult.ResultEntity) mine.getItemAtPosition(0)).proContent));
        GetIssueListResult.ResultEntity sent = (GetIssueListResult.ResultEntity) mine.getItemAtPosition(0);
        // Compared with whatever address the screen filled in, not with a fixed value.
        assertEquals(address.getText().toString(), sent.proAddress);
        assertEquals("道路交通", sent.proTypeContent);
        // The image URL is also the failure message, and it must point under the test server's
        // files/ path.
        assertTrue(sent.imges, sent.imges.startsWith(TestApp.server().url() + "files/"));
    }

    @Test
    public void submitAsksForTypeTownAddressContentAndPhotoInTurn() throws Exception {
        MIIReportActivity report = fromHub();
        TestApp.waitFor(() -> ((EditText) report.findViewById(R.id.et_address)).length() > 0);
        // The checks run in a fixed order: case type, town, address, content, then photo. Each
        // step fills just enough to reach the next message.
        submit(report, "请选择案件类型");
        pick(report, R.id.rl_casetype, "市容环境");
        submit(report, "请选择所属镇区");
        pick(report, R.id.rl_townid, "海川街道");
        // The address is cleared because the screen fills it in itself, and an empty address is
        // needed to reach the address message.
        type(report, R.id.et_address, "");
        submit(report, "请输入地址");
        type(report, R.id.et_address, "北屯市政府");
        submit(report, "请输入投诉内容");
        type(report, R.id.et_content, "井盖缺失");
        // No photo has been added, so the last check is the photo prompt.
        submit(report, "没图没真相，请上传图片");
    }

    @Test
    public void atMostFourPhotosAndNoVideoWithoutACamera() throws Exception {
        MIIReportActivity report = fromHub();
        photo();
        GridView photos = report.findViewById(R.id.gv_photos);
        // Each tap adds the same picture. The loop waits for the count to reach n before tapping
        // again, so uploads never overlap.
        for (int i = 1; i <= 4; i++) {
            tap(report.findViewById(R.id.iv_take_photo));
            final int n = i;
            TestApp.waitFor(() -> photos.getCount() == n);
        }
        // The fifth tap is refused with the four-photo limit toast, and the grid is not touched.
        tap(report.findViewById(R.id.iv_take_photo));
        assertEquals("最多支持4张图片哦", ShadowToast.getTextOfLatestToast());

        // This test never declares a camera feature (the video test does), so the video button
        // only shows the camera-unavailable toast.
        tap(report.findViewById(R.id.iv_take_video));
        assertEquals("无法使用摄像头", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVoiceHeldUnderASecondIsDroppedALongerOneIsUploaded() throws Exception {
        MIIReportActivity report = fromHub();
        View record = report.findViewById(R.id.rl_audio_record);
        // Pressing starts recording and changes the label to "release to stop".
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals("松开停止", TestApp.text(report.findViewById(R.id.tv_audio_record)).trim());
        // The recorder is read through reflection while it exists so that its shadow state can
        // still be checked after release.
        MediaRecorder mic = ReflectionHelpers.getField(report, "mRecorder");
        // Releasing at once is under one second, so the clip is dropped and the recorder is
        // released.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals("录音时间过短", ShadowToast.getTextOfLatestToast());
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(mic).getState()); // the microphone is free again

        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The test writes the file at audioPath itself so that the upload has bytes to send.
        try (FileOutputStream out = new FileOutputStream(report.audioPath)) {
            out.write(new byte[256]); // what the microphone recorded
        }
        // The hold is timed against real time, so the test sleeps 1.1 seconds, just past the
        // one-second minimum.
        Thread.sleep(1100);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals("按住说话", TestApp.text(report.findViewById(R.id.tv_audio_record)).trim());
        TestApp.waitFor(() -> "上传音频成功".equals(ShadowToast.getTextOfLatestToast()));
        ListView voices = report.findViewById(R.id.lv_audio);
        assertEquals(1, voices.getCount());

        // Played twice, then the screen closes: one player at a time, none left playing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        playTwiceThenClose(report, voices);
    }
}
