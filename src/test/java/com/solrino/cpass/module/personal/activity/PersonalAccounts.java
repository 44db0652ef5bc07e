/*
 * Helpers shared by the personal tests: clearing the BTTModel singleton, creating accounts by
 * posting forms straight to the test server, logging in through the real login screen, and typing
 * into and tapping views. register chains two posts, and the second reads the code the server
 * recorded for the phone with lastCode, so getCode must come before newUser.
 */
package com.solrino.cpass.module.personal.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solrino.cpass.R;
import com.solrino.cpass.TestApp;
import com.solrino.cpass.app.BTTModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** What the "Me" tab's tests share: accounts on the stand-in server, the login state, typing and tapping. */
public final class PersonalAccounts {
    private PersonalAccounts() {
    }

    /** A new start: the app's login state is a static that outlives a test. */
    public static void forget() throws Exception {
        // Reflection sets the static "instance" field to null so state from an earlier test is
        // dropped; renaming that field makes this throw NoSuchFieldException.
        Field instance = BTTModel.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Posts a form to the stand-in server as another device would, e.g. to make an account. */
    public static JsonObject post(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // kv is read as alternating keys and values; ("type", "1", "user", p) gives type=1 and
        // user=p, and an odd length throws on the last key.
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request request = new Request.Builder().url(TestApp.server().url() + path).post(form.build()).build();
        // Runs the call synchronously on the calling thread and parses the body as a JSON object;
        // a body that is not an object throws.
        return new JsonParser().parse(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    public static void register(String phone, String pass) throws Exception {
        post("common/getCode", "type", "1", "user", phone);
        post("common/newUser", "user", phone, "pass", pass, "code", TestApp.server().lastCode(phone));
    }

    /** Logs in on the login screen, as the user does. */
    public static void login(String phone, String pass) {
        MPLoginActivity login = Robolectric.buildActivity(MPLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MPLoginActivity.class)).setup().get();
        type(login.findViewById(R.id.et_login_user), phone);
        type(login.findViewById(R.id.et_login_passwd), pass);
        tap(login.findViewById(R.id.btn_login));
        // Returns only once the login screen is finishing, that is, after a successful login.
        TestApp.waitFor(login::isFinishing);
    }

    public static void type(View field, String text) {
        ((TextView) field).setText(text);
    }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    public static void tap(View view) {
        view.performClick();
        // Idling the main looper runs the work the click posted before the next step.
        ShadowLooper.idleMainLooper();
    }
}
