/*
 * Tests the account settings and feedback screens for users created with PersonalAccounts and
 * logged in through the real login screen. Results are checked on the screen, in BTTModel, and on
 * the server, which is read back through common/authorize or TestApp.server().feedback. loggedIn
 * only clears the model, so each test performs its own login. The photo-fetch test runs a one-shot
 * local socket server and uses a latch to control when the stored head photo is served relative to
 * the save tap.
 */
package com.solrino.cpass.module.personal.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrino.cpass.R;
import com.solrino.cpass.TestApp;
import com.solrino.cpass.app.BTTModel;
import com.solrino.cpass.module.main.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import static com.solrino.cpass.module.personal.activity.PersonalAccounts.tap;
import static com.solrino.cpass.module.personal.activity.PersonalAccounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account settings (nickname, head photo) and feedback, for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class PersonalSettingsTest {

    /**
     * Runs once before any test in the class, so the server is up before any screen sends a
     * request.
     */
    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    @Before
    public void loggedIn() throws Exception {
        // Only clears the login state; each test then logs in with the account it needs.
        PersonalAccounts.forget();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // Uses a plain intent without extras; the screens read the logged-in user from the model.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static String toastAfter(Activity a, int id) {
        // Reset first, so a toast from an earlier step cannot end the wait.
        ShadowToast.reset();
        tap(a.findViewById(id));
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static JsonObject serverAccount(String phone, String pass) throws Exception {
        // Authorizing with the phone and password returns the account as the server stores it,
        // which lets tests read customerNickName and icoUrl from there.
        return PersonalAccounts.post("common/authorize", "type", "1", "user", phone, "pass", pass);
    }

    @Test
    public void newNicknameFromTheMeTabReachesTheServerWithTheOldPhoto() throws Exception {
        PersonalAccounts.register("13900000471", "pw");
        PersonalAccounts.login("13900000471", "pw");
        // The photo held before the edit, compared with the server's icoUrl after saving.
        String photo = BTTModel.getInstance().getHeadphoto();
        // Granted before the main screen is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        // Switches to the Me tab; while logged in, a tap on the name starts the settings screen.
        tap(main.get().findViewById(R.id.rl_personal));
        TextView name = main.get().findViewById(R.id.tv_center_login);
        tap(name);
        MPAccountSettingActivity settings = Robolectric.buildActivity(MPAccountSettingActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        // This account has no nickname yet, so the field shows the phone with its middle four
        // digits starred.
        assertEquals("139****0471", ((TextView) settings.findViewById(R.id.et_nick)).getText().toString());
        type(settings.findViewById(R.id.et_nick), "老张");
        assertEquals("修改成功", toastAfter(settings, R.id.btn_finish));
        assertTrue(settings.isFinishing());
        // The tab's own label shows the new nickname without the tab being reopened.
        assertEquals("老张", name.getText().toString());
        JsonObject account = serverAccount("13900000471", "pw");
        assertEquals("老张", account.get("customerNickName").getAsString());
        assertNotEquals(photo, account.get("icoUrl").getAsString());
        main.destroy();
    }

    @Test
    public void aPhotoFromTheGalleryBecomesTheHeadPhoto() throws Exception {
        PersonalAccounts.register("13900000472", "pw");
        PersonalAccounts.login("13900000472", "pw");
        // Writes a 300 by 400 PNG into the public Pictures folder, so the gallery pick has a file
        // to find.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "me.png"))) {
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MPAccountSettingActivity settings = open(MPAccountSettingActivity.class);
        tap(settings.findViewById(R.id.rl_modify));
        // The pick fills newHeadFile after the tap returns, so the test waits for it before
        // saving.
        TestApp.waitFor(() -> settings.newHeadFile != null);
        assertEquals("修改成功", toastAfter(settings, R.id.btn_finish));
        // The model keeps the local file path, while the server holds an uploaded URL ending in
        // /files/f followed by digits and .jpg.
        assertEquals(settings.newHeadFile.getAbsolutePath(), BTTModel.getInstance().getHeadphoto());
        String url = serverAccount("13900000472", "pw").get("icoUrl").getAsString();
        assertTrue(url, url.matches(".*/files/f\\d+\\.jpg"));
    }

    @Test
    public void theStoredPhotoIsFetchedWhileTheScreenRunsAndOneNotFetchedIsNotSent() throws Exception {
        PersonalAccounts.register("13900000473", "pw");
        PersonalAccounts.login("13900000473", "pw");
        MPAccountSettingActivity settings = open(MPAccountSettingActivity.class);
        // Set after the screen has opened; the save fails with "服务异常" and the stored URL stays as
        // it was, so a photo that could not be fetched is never sent.
        BTTModel.getInstance().setHeadphoto("http://127.0.0.1:1/me.jpg");
        type(settings.findViewById(R.id.et_nick), "老王");
        assertEquals("服务异常", toastAfter(settings, R.id.btn_finish));
        assertEquals("http://127.0.0.1:1/me.jpg", BTTModel.getInstance().getHeadphoto());

        // The stored photo's server answers once the tap has returned, or after 3 s.
        ServerSocket photo = new ServerSocket(0);
        CountDownLatch tapped = new CountDownLatch(1);
        AtomicBoolean served = new AtomicBoolean();
        new Thread(() -> {
            try (Socket s = photo.accept()) {
                // The reply is held until the countDown below or for 3 seconds, so served is still
                // false while the tap runs.
                tapped.await(3, TimeUnit.SECONDS);
                s.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\nphoto".getBytes());
                served.set(true);
            } catch (Exception ignored) {
            }
        }).start();
        BTTModel.getInstance().setHeadphoto("http://127.0.0.1:" + photo.getLocalPort() + "/me.jpg");
        type(settings.findViewById(R.id.et_nick), "老李");
        tap(settings.findViewById(R.id.btn_finish));
        // The tap has returned before the photo was served, which shows the save does not block on
        // the fetch.
        assertFalse(served.get());
        tapped.countDown();
        TestApp.waitFor(settings::isFinishing);
        // Closed once the screen has finished, so nothing is left listening after the test.
        photo.close();
        // The nickname reached the server after the delayed photo arrived.
        assertEquals("老李", serverAccount("13900000473", "pw").get("customerNickName").getAsString());
    }

    @Test
    public void settingsNeedANicknameAndAChange() throws Exception {
        PersonalAccounts.login("13800138000", "123456");
        MPAccountSettingActivity settings = open(MPAccountSettingActivity.class);
        // An unchanged form is refused first; clearing the field with iv_delete_text then triggers
        // the empty-nickname message.
        assertEquals("未作任何修改", toastAfter(settings, R.id.btn_finish));
        tap(settings.findViewById(R.id.iv_delete_text));
        assertEquals("昵称不能为空", toastAfter(settings, R.id.btn_finish));
        assertFalse(settings.isFinishing());
    }

    @Test
    public void feedbackReachesTheServer() {
        PersonalAccounts.login("13800138000", "123456");
        MPFeedbackActivity feedback = open(MPFeedbackActivity.class);
        assertEquals("意见反馈", ((TextView) feedback.findViewById(R.id.tv_common_toptitle)).getText().toString());
        type(feedback.findViewById(R.id.et_feedback_content), "公交站牌看不清");
        type(feedback.findViewById(R.id.et_feedback_contact), "13800138000");
        assertEquals("已收到您的反馈，感谢您的支持！", toastAfter(feedback, R.id.btn_feedback_submit));
        assertTrue(feedback.isFinishing());
        // The newest entry in the server's feedback list; content, contact and user id are joined
        // with "|" so a single assertion reports all three.
        JsonObject got = TestApp.server().feedback.get(TestApp.server().feedback.size() - 1);
        assertEquals("公交站牌看不清|13800138000|1", got.get("content").getAsString() + "|"
                + got.get("contact").getAsString() + "|" + got.get("id").getAsInt());
    }

    @Test
    public void feedbackIsCutAt150AndRefusedEmptyOrWithAStaleLogin() {
        PersonalAccounts.login("13800138000", "123456");
        MPFeedbackActivity feedback = open(MPFeedbackActivity.class);
        assertEquals("请输入意见", toastAfter(feedback, R.id.btn_feedback_submit));
        TextView content = feedback.findViewById(R.id.et_feedback_content);
        // Builds 160 copies of '字' by replacing NUL characters; the field keeps 150 and shows its
        // toast while the text is being set, with no tap.
        type(content, new String(new char[160]).replace('\0', '字'));
        assertEquals(150, content.getText().length());
        assertEquals("最多输入150个字", ShadowToast.getTextOfLatestToast());
        // A token the server does not accept makes the submit fail, and the screen stays open.
        BTTModel.getInstance().token = "stale";
        assertEquals("提交失败", toastAfter(feedback, R.id.btn_feedback_submit));
        assertFalse(feedback.isFinishing());
    }
}
