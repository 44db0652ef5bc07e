/*
 * Robolectric tests drive MainActivity through its tab bar, back handling, recreation, the silent
 * sign-in from cached credentials, and the update flow, against the CityServer stub that TestApp
 * starts once per class. Each test begins from a logged-out BTTModel and a cleared
 * UpdateUtil.isDownLoading flag, because both are process-wide state that other tests leave
 * behind. The update test follows the app's own path: the start-up check shows a dialog, its
 * positive button starts the UpdateUtil service, and the download helper then runs that
 * IntentService's worker looper by hand so its notification and saved file can be checked
 * synchronously.
 */
package com.solrino.cpass.module.main;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.solrino.core.utils.ACacheUtil;
import com.solrino.core.utils.Base64Util;
import com.solrino.cpass.R;
import com.solrino.cpass.TestApp;
import com.solrino.cpass.app.BTTModel;
import com.solrino.cpass.module.firstpage.fragments.FirstPageFragmentTest;
import com.solrino.cpass.utils.UpdateUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.server.CityServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main shell, the silent session restore, the update check and download. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static CityServer server;
    private Application app;

    @BeforeClass
    public static void startServer() {
        server = TestApp.server();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Logging out first keeps a session left by another test from hiding the start-up sign-in
        // that storedAccountSignsInAgainAtStart checks for.
        BTTModel.getInstance().logoutSuccess(app);
        // The flag is static; left true, the update check would answer with its busy message
        // instead of starting a download.
        UpdateUtil.isDownLoading = false;
        TestApp.enableClicks();
    }

    /**
     * setup() runs create, start, resume and visible, so the returned activity is laid out and has
     * already sent its start-up requests.
     */
    private MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
    }

    @Test
    public void tabsSwitchPagesAndBackTwiceExits() {
        MainActivity main = open();
        main.findViewById(R.id.rl_server).performClick();
        // rl_server is the second tab, so the pager moves to index 1 and that tab's label takes
        // the primary colour.
        assertEquals(1, main.vpPager.getCurrentItem());
        assertEquals(app.getResources().getColor(R.color.colorPrimary),
                ((TextView) main.findViewById(R.id.tv_server)).getCurrentTextColor());

        // The first back press only shows the toast and keeps the activity open; the second one
        // finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void turningTheScreenBuildsTheMainScreenAgain() {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        // Idling lets the first instance run its posted start-up work before recreate() destroys
        // it and builds a new one.
        ShadowLooper.idleMainLooper();
        controller.recreate();
        TextView region = controller.get().findViewById(R.id.tv_region);
        // The region label is filled asynchronously from the stub's answer, so the test waits
        // until it is non-empty instead of reading it at once.
        TestApp.waitFor(() -> region.getText().length() > 0);
        assertEquals("北屯市", region.getText().toString());
    }

    @Test
    public void storedAccountSignsInAgainAtStart() {
        ACacheUtil cache = ACacheUtil.get(app);
        cache.put("Username", "13800138000");
        // The password goes into the cache Base64-encoded, the form the start-up sign-in reads
        // back.
        cache.put("Passwd", Base64Util.encode("123456"));
        open();
        // The Token entry appearing in the cache marks the end of the background sign-in.
        TestApp.waitFor(() -> cache.getAsString("Token") != null);
        BTTModel model = BTTModel.getInstance();
        assertTrue(model.hasLogin);
        // The rest of the session (video upload, feedback, logout) reads the account from the model.
        assertEquals("13800138000", model.username);
        assertEquals(cache.getAsString("Token"), model.token);
        assertEquals(1, model.userId);
    }

    @Test
    public void newerVersionIsOfferedAndDownloadedWithItsNotification() throws Exception {
        // A server whose latest version is newer than the app's 14.
        CityServer newer = TestApp.serverOver(app -> {
            app.getAsJsonObject("version").addProperty("versionCode", "15");
            app.getAsJsonObject("version").addProperty("versionName", "1.0.15");
        });
        // open() runs against the newer stub's URL, so the start-up update check sees version 15
        // and offers it.
        MainActivity main = TestApp.against(newer.url(), this::open);
        TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("有新版本啦！更新内容：\n修复已知问题，提升稳定性\n是否更新？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the click handler's posted work start the service before the test looks for
        // it.
        ShadowLooper.idleMainLooper();

        // The positive button starts UpdateUtil as a service, so the test takes that intent and
        // runs it itself through download().
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(UpdateUtil.class.getName(), download.getComponent().getClassName());
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 24); // Android 7.0: no file uri to the installer
        // SDK_INT goes back in finally so a failing download cannot leave later tests running as
        // API 24.
        try {
            download(download);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("下载完成", shadowOf(nm).getNotification(0).extras.getString(Notification.EXTRA_TITLE));
        // At SDK 24 the notification's install intent has to carry a content URI rather than a
        // file URI.
        assertEquals("content", shadowOf(shadowOf(nm).getNotification(0).contentIntent).getSavedIntent().getData().getScheme());
        assertFalse(UpdateUtil.isDownLoading);
        // The APK is saved as CPASS/APK/ plus the version name plus .apk under external storage,
        // here 1.0.15.apk; the stub's body contains the update notes, which is how the saved file
        // is recognised.
        File apk = new File(Environment.getExternalStorageDirectory(), "CPASS/APK/1.0.15.apk");
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).contains("修复已知问题"));
        // Only this test's server is stopped; the shared one from startServer stays up for the
        // other tests.
        newer.stop();
    }

    @Test
    public void failedDownloadIsReportedAndDoesNotBlockLaterUpdateChecks() throws Exception {
        // The download URL names a path the stub does not serve, so the service takes its failure
        // branch.
        Intent download = new Intent(app, UpdateUtil.class)
                .putExtra(UpdateUtil.DOWANLOAD_URL, server.url() + "page/app/missing")
                .putExtra(UpdateUtil.APK_NAME, "1.0.15");
        download(download);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("下载失败", shadowOf(nm).getNotification(0).extras.getString(Notification.EXTRA_TITLE));
        // The flag is cleared on failure too, so a later update check is not refused as already
        // downloading.
        assertFalse(UpdateUtil.isDownLoading);
    }

    /** Runs the download service as the system would, until its worker and the main looper are idle. */
    private static void download(Intent intent) throws Exception {
        // Storage is marked mounted before the service starts, since the APK is written to
        // external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // startCommand only queues the intent on the IntentService's own worker looper; nothing
        // has been downloaded yet at this point.
        UpdateUtil service = Robolectric.buildService(UpdateUtil.class, intent).create().startCommand(0, 1).get();
        // The worker looper sits in IntentService's private field, so reflection reaches it and
        // idling its shadow runs the queued onHandleIntent on the test thread.
        Field looper = IntentService.class.getDeclaredField("mServiceLooper");
        looper.setAccessible(true);
        shadowOf((Looper) looper.get(service)).idle();
        // Idling the main looper afterwards delivers whatever the worker posted back to the main
        // thread.
        ShadowLooper.idleMainLooper();
    }
}
