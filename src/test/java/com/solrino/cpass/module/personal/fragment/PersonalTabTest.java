/*
 * Tests the Me tab inside MainActivity: where each row leads, logout, and a login restored from
 * the cache at start. Before each test the model is cleared and location permission is granted;
 * openMeTab then builds MainActivity, switches to the tab and returns the name label so tests can
 * watch it change. close destroys the controller after every test, so each test must call
 * openMeTab. next taps a row and returns the class of the activity it started, so tests compare
 * destinations by class.
 */
package com.solrino.cpass.module.personal.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.solrino.core.utils.ACacheUtil;
import com.solrino.core.utils.Base64Util;
import com.solrino.cpass.R;
import com.solrino.cpass.TestApp;
import com.solrino.cpass.app.BTTModel;
import com.solrino.cpass.module.main.MainActivity;
import com.solrino.cpass.module.personal.activity.AppShareActivity;
import com.solrino.cpass.module.personal.activity.MPAboutActivity;
import com.solrino.cpass.module.personal.activity.MPAccountSettingActivity;
import com.solrino.cpass.module.personal.activity.MPFeedbackActivity;
import com.solrino.cpass.module.personal.activity.MPLoginActivity;
import com.solrino.cpass.module.personal.activity.PersonalAccounts;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.solrino.cpass.module.personal.activity.PersonalAccounts.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "Me" tab: its rows, logout; and the login kept across starts as the tab shows it. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTabTest {

    /**
     * Set only in openMeTab; close uses it after every test.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    @Before
    public void newStart() throws Exception {
        PersonalAccounts.forget();
        // Granted before any MainActivity is built, so it is in place when the screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private TextView openMeTab() {
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        main = controller.get();
        tap(main.findViewById(R.id.rl_personal));
        // The same label view is kept by the tests, so later changes to it can be checked without
        // reopening the tab.
        return main.findViewById(R.id.tv_center_login);
    }

    @After
    public void close() {
        // the tab leaves the app-wide EventBus when its screen goes
        controller.destroy();
    }

    private static Class<?> classOf(Intent intent) {
        try {
            // A started activity whose class cannot be loaded becomes an AssertionError and fails
            // the test.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private Class<? extends Activity> next(int id) {
        tap(main.findViewById(id));
        // If the tap started nothing, the intent is null and this throws; asSubclass rejects a
        // class that is not an Activity.
        return classOf(shadowOf(main).getNextStartedActivity()).asSubclass(Activity.class);
    }

    @Test
    public void loggedOutTheRowsLeadToLoginShareAndAbout() {
        TextView name = openMeTab();
        // TestApp.text is applied to the whole view tree from the root, and the tab's title must
        // appear in it.
        assertTrue(TestApp.text(main.findViewById(R.id.rl_center_header).getRootView()).contains("个人中心"));
        assertEquals("点击登录", name.getText().toString());
        // While logged out, the name, photo and feedback rows all lead to login; share and about
        // open regardless.
        assertEquals(MPLoginActivity.class, next(R.id.tv_center_login));
        assertEquals(MPLoginActivity.class, next(R.id.iv_center_headphoto));
        assertEquals(MPLoginActivity.class, next(R.id.rl_center_feedback));
        assertEquals(AppShareActivity.class, next(R.id.rl_center_peccancy));
        assertEquals(MPAboutActivity.class, next(R.id.rl_center_about));
        tap(main.findViewById(R.id.tv_center_logout));
        // Logging out while logged out shows its toast without a wait, checked right after the
        // tap.
        assertEquals("还未登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTabFollowsLoginAndLogsOut() throws Exception {
        PersonalAccounts.register("13900000431", "pw");
        TextView name = openMeTab();
        // The login happens after the tab is open; the label below changes on the same view.
        PersonalAccounts.login("13900000431", "pw");
        assertEquals("139****0431", name.getText().toString());
        assertEquals(MPAccountSettingActivity.class, next(R.id.iv_center_headphoto));
        assertEquals(MPFeedbackActivity.class, next(R.id.rl_center_feedback));

        tap(main.findViewById(R.id.tv_center_logout));
        // Waits for the label to revert, then checks that the model and the cached "Username" are
        // both cleared.
        TestApp.waitFor(() -> "点击登录".contentEquals(name.getText()));
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertFalse(BTTModel.getInstance().hasLogin);
        assertEquals(null, ACacheUtil.get(main).getAsString("Username"));
    }

    @Test
    public void logoutTheServerRefusesKeepsTheLogin() {
        PersonalAccounts.login("13800138000", "123456");
        TextView name = openMeTab();
        // With a token the server refuses, logout fails and the tab keeps both the login and the
        // name.
        BTTModel.getInstance().token = "stale";
        ShadowToast.reset();
        tap(main.findViewById(R.id.tv_center_logout));
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("注销失败", ShadowToast.getTextOfLatestToast());
        assertTrue(BTTModel.getInstance().hasLogin);
        assertEquals("市民小王", name.getText().toString());
    }

    @Test
    public void aStartAfterTheTokenRanOutLogsInAgainSilently() {
        // The day's token has run out; the account is still kept.
        ACacheUtil cache = ACacheUtil.get(RuntimeEnvironment.getApplication());
        // Only the account is cached, with the password Base64-encoded and no "Token"; opening the
        // tab logs in again, and the wait needs both hasLogin and a newly cached token.
        cache.put("Username", "13800138000");
        cache.put("Passwd", Base64Util.encode("123456"));
        TextView name = openMeTab();
        TestApp.waitFor(() -> BTTModel.getInstance().hasLogin && cache.getAsString("Token") != null);
        // Reset so that only the logout toast is read below.
        ShadowToast.reset();
        assertEquals("市民小王", name.getText().toString());
        // the restored login is good for the server: logout goes through
        tap(main.findViewById(R.id.tv_center_logout));
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
    }
}
