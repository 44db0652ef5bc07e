/*
 * Drives the login, registration and password-reset screens through Robolectric against the server
 * that TestApp.server() returns, and checks toasts, whether screens finish, and the BTTModel
 * singleton. Before each test, openLogin clears the singleton with PersonalAccounts.forget and
 * builds a fresh login activity. That activity is kept in loginScreen so the register and reset
 * tests can later hand it the intent their child screen starts. toastAfter resets the toast shadow
 * before tapping, so a toast left from an earlier step cannot satisfy the wait. next checks which
 * activity a tap launched and builds it from that exact intent.
 */
package com.solrino.cpass.module.personal.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.solrino.core.utils.ACacheUtil;
import com.solrino.cpass.R;
import com.solrino.cpass.TestApp;
import com.solrino.cpass.app.BTTModel;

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
import static com.solrino.cpass.module.personal.activity.PersonalAccounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, register and reset password, each handing the account back to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class PersonalAccountTest {

    /**
     * The controller is kept, not just the activity, so the register and reset tests can deliver
     * newIntent to this same login instance; login is the activity it built.
     */
    private ActivityController<MPLoginActivity> loginScreen;
    private MPLoginActivity login;

    /**
     * Runs once before any test in the class, so the server is up before any screen sends a
     * request.
     */
    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    @Before
    public void openLogin() throws Exception {
        // Clears the model first, so a login made by an earlier test cannot make hasLogin true
        // here.
        PersonalAccounts.forget();
        // setup() takes the activity through create, start and resume, so its views exist before
        // the test types into them.
        loginScreen = Robolectric.buildActivity(MPLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MPLoginActivity.class)).setup();
        login = loginScreen.get();
    }

    private static String toastAfter(Activity a, int id) {
        // Without this reset, getTextOfLatestToast could return the previous step's toast, and the
        // wait below would pass at once with the wrong text.
        ShadowToast.reset();
        tap(a.findViewById(id));
        // Polls until some toast appears, which also covers replies that arrive after tap has
        // returned.
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen that the tap on id opens, built from the intent the app started. */
    private static <T extends Activity> T next(Activity from, int id, Class<T> screen) {
        tap(from.findViewById(id));
        // getNextStartedActivity hands over the intent the tap started; the class-name check makes
        // a wrong destination fail here with a clear mismatch.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the real intent carries any extras the app attached; the reset test relies
        // on this for the phone number that arrives prefilled in the reset screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void loginOpensTheSessionForTheDay() {
        assertEquals("登录", ((TextView) login.findViewById(R.id.tv_common_toptitle)).getText().toString());
        type(login.findViewById(R.id.et_login_user), "13800138000");
        type(login.findViewById(R.id.et_login_passwd), "123456");
        // A successful login has four visible effects, all checked here: the screen finishes, the
        // model is marked logged in, the nickname is set, and the token is cached under "Token"
        // equal to model.token.
        assertEquals("登录成功", toastAfter(login, R.id.btn_login));
        assertTrue(login.isFinishing());
        BTTModel model = BTTModel.getInstance();
        assertTrue(model.hasLogin);
        assertEquals("市民小王", model.getNickname());
        assertEquals(model.token, ACacheUtil.get(login).getAsString("Token"));
    }

    @Test
    public void loginAsksForEachFieldAndShowsTheServersRefusal() {
        // Checks run in a fixed order: empty user, then empty password, then the server's refusal;
        // each step fills one more field so the next message can appear.
        assertEquals("用户名不能为空", toastAfter(login, R.id.btn_login));
        type(login.findViewById(R.id.et_login_user), "13800138000");
        assertEquals("密码不能为空", toastAfter(login, R.id.btn_login));
        type(login.findViewById(R.id.et_login_passwd), "wrong");
        assertEquals("帐号或密码错误", toastAfter(login, R.id.btn_login));
        // A refused login leaves the screen open and the model logged out.
        assertFalse(login.isFinishing());
        assertFalse(BTTModel.getInstance().hasLogin);
    }

    @Test
    public void registerWithTheTextedCodeLogsTheNewAccountIn() {
        MPRegisterActivity register = next(login, R.id.tv_login_register, MPRegisterActivity.class);
        type(register.findViewById(R.id.et_register_user), "13900000045");
        assertEquals("验证码已发送", toastAfter(register, R.id.btn_code));
        // After a successful send, the code button stays disabled.
        assertFalse(register.findViewById(R.id.btn_code).isEnabled());
        type(register.findViewById(R.id.et_password_user), "pw45");
        type(register.findViewById(R.id.et_confirm_password_user), "pw45");
        // The code is read back from the server for this phone, so the test needs no text message.
        type(register.findViewById(R.id.et_code), TestApp.server().lastCode("13900000045"));
        assertEquals("注册成功", toastAfter(register, R.id.btn_register));
        assertTrue(register.isFinishing());

        // The login screen below takes the account as a new intent, fills its form and logs in.
        Intent back = shadowOf(register).getNextStartedActivity();
        // Reset before newIntent, so the "登录成功" read at the end comes from the automatic login and
        // not from the register screen's toast.
        ShadowToast.reset();
        loginScreen.newIntent(back);
        assertEquals("13900000045", ((TextView) login.findViewById(R.id.et_login_user)).getText().toString());
        // The login screen finishing shows that the automatic login with the handed-over account
        // has completed.
        TestApp.waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000045", BTTModel.getInstance().username);
    }

    @Test
    public void registerChecksItsFormAndShowsTheServersCodes() {
        MPRegisterActivity register = next(login, R.id.tv_login_register, MPRegisterActivity.class);
        type(register.findViewById(R.id.et_register_user), "13800138000");
        // An existing number is refused at the code request; the button stays enabled and keeps
        // its original label.
        assertEquals("已存在此帐号", toastAfter(register, R.id.btn_code));
        TextView codeButton = register.findViewById(R.id.btn_code);
        assertTrue(codeButton.isEnabled());
        assertEquals("获取验证码", codeButton.getText().toString());

        type(register.findViewById(R.id.et_register_user), "13900000046");
        // With only the phone filled in, the password is checked before the code; next the
        // mismatch is caught before the code is sent, so "000000" reaches the server only once the
        // passwords match, and is then refused.
        assertEquals("密码不能为空", toastAfter(register, R.id.btn_register));
        type(register.findViewById(R.id.et_password_user), "pw");
        type(register.findViewById(R.id.et_confirm_password_user), "pw2");
        type(register.findViewById(R.id.et_code), "000000");
        assertEquals("两次密码输入不一致", toastAfter(register, R.id.btn_register));
        type(register.findViewById(R.id.et_confirm_password_user), "pw");
        assertEquals("验证码错误", toastAfter(register, R.id.btn_register));
        assertFalse(register.isFinishing());
    }

    @Test
    public void resetPasswordLogsInWithTheNewOne() throws Exception {
        // The account is created over HTTP rather than through the UI, so this test exercises only
        // the reset flow.
        PersonalAccounts.register("13900000047", "old47");
        // The number is typed before the reset link is tapped, so that it is carried into the
        // reset screen.
        type(login.findViewById(R.id.et_login_user), "13900000047");
        MPModifyPwdActivity reset = next(login, R.id.tv_login_modify, MPModifyPwdActivity.class);
        assertEquals("13900000047", ((TextView) reset.findViewById(R.id.et_modify_user)).getText().toString());
        assertEquals("验证码已发送", toastAfter(reset, R.id.btn_modify_code));
        type(reset.findViewById(R.id.et_modify_passwd), "new47");
        type(reset.findViewById(R.id.et_modify_code), TestApp.server().lastCode("13900000047"));
        assertEquals("重置成功", toastAfter(reset, R.id.btn_modify));

        Intent back = shadowOf(reset).getNextStartedActivity();
        // Asserted here so a missing intent fails clearly instead of inside newIntent.
        assertNotNull(back);
        loginScreen.newIntent(back);
        TestApp.waitFor(login::isFinishing);
        // The model holds the new password, which shows the automatic login used it.
        assertEquals("new47", BTTModel.getInstance().getPasswd());
        assertEquals("13900000047", BTTModel.getInstance().username);
    }

    @Test
    public void resetNeedsARegisteredNumber() {
        MPModifyPwdActivity reset = next(login, R.id.tv_login_modify, MPModifyPwdActivity.class);
        // An empty number is caught before any request; an unregistered number is refused by the
        // server, and the code button stays usable.
        assertEquals("手机号码不能为空！", toastAfter(reset, R.id.btn_modify_code));
        type(reset.findViewById(R.id.et_modify_user), "13900000048");
        assertEquals("此号码未注册", toastAfter(reset, R.id.btn_modify_code));
        assertTrue(reset.findViewById(R.id.btn_modify_code).isEnabled());
    }
}
