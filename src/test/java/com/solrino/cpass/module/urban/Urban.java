/*
 * Shared base of the citizen-report tests: it starts the test server once per class and sets the
 * static login state. It opens screens through Robolectric controllers that it records, so all of
 * them can be destroyed after each test. Navigation follows the app, with tap() for a click and
 * next() to open whatever the last action started. upload() and the five-argument report() post
 * straight to the server's cityManager endpoints to seed data as another device would.
 */
package com.solrino.cpass.module.urban;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solrino.cpass.TestApp;
import com.solrino.cpass.app.BTTModel;
import com.solrino.cpass.R;
import com.solrino.cpass.module.urban.activity.MIIReportActivity;
import com.solrino.cpass.module.urban.activity.MIIntelligentUrbanActivity;


import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the citizen-report tests share (they extend it): the server, the login state, the hub, following the app from screen to screen. */
public abstract class Urban {
    /** The stand-in server's user who has reports and notices. */
    public static final String PHONE = "13800138000";
    /**
     * Static, so the list spans the whole class. Every screen opened through open() or next()
     * lands here until closeAll clears it.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @After
    public void close() {
        closeAll();
    }

    /** The login state is a static that outlives a test: each test sets its own. */
    public static void login(String phone) {
        // The password, type and token values are fixed, and only the phone varies between tests.
        BTTModel.getInstance().loginSuccess(RuntimeEnvironment.getApplication(), phone, "123456", 1, "t", "", "", "");
    }

    public static void logout() {
        BTTModel.getInstance().logoutSuccess(RuntimeEnvironment.getApplication());
    }

    /** The hub as the first page's "随手爆料" opens it. */
    public static MIIntelligentUrbanActivity hub() {
        return open(MIIntelligentUrbanActivity.class, new Intent(RuntimeEnvironment.getApplication(), MIIntelligentUrbanActivity.class));
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent);
        // Recorded before setup, so a screen whose setup throws is still closed after the test.
        opened.add(c);
        return c.setup().get();
    }

    /** Closes every screen a test opened, so none of them hears the next test's events. */
    public static void closeAll() {
        // Destroys in reverse order of opening, newest first, and skips screens the app already
        // finished.
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) opened.get(i).destroy();
        }
        opened.clear();
    }

    /** Plays the first voice twice, then closes every screen: one player at a time, none left playing. */
    public static void playTwiceThenClose(Activity screen, ListView voices) {
        shadowOf(voices).performItemClick(0);
        // Reads the screen's private "mPlayer" field, so this depends on that field's name.
        MediaPlayer first = ReflectionHelpers.getField(screen, "mPlayer");
        shadowOf(voices).performItemClick(0);
        MediaPlayer second = ReflectionHelpers.getField(screen, "mPlayer");
        // The second tap must have released the first player before creating another.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        closeAll();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
    }

    /** The report screen, as the logged-in user's hub opens it with "+". */
    public static MIIReportActivity report() {
        login(PHONE);
        MIIntelligentUrbanActivity hub = hub();
        // The "+" opens the report screen only for a logged-in user, which is why PHONE is logged
        // in first.
        tap(hub.findViewById(R.id.iv_add));
        return next(hub, MIIReportActivity.class);
    }

    /** The view of the hub's list fragment with this tag ("global" or "personal"). */
    public static View page(FragmentActivity hub, String tag) {
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
            // Every fragment of the hub must carry arguments with a "tag", or this throws instead
            // of moving on.
            if (tag.equals(f.getArguments().getString("tag"))) return f.getView();
        }
        throw new AssertionError("no page " + tag);
    }

    /** A tap in a later frame than the last one: ButterKnife's bindings ignore a second tap within a frame. */
    public static void tap(View view) {
        // TestApp.enableClicks is called before each click, so taps that follow each other are not
        // dropped. Idling the main looper then runs whatever the click posted.
        TestApp.enableClicks();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens the screen that the last action started, checking which one it is. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Takes the oldest started activity not yet read, so unrelated starts before it would fail
        // the class check.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** Uploads a file to the stand-in server as another device would; gives its URL. */
    public static String upload(String name, byte[] data) throws Exception {
        // Sends a multipart form with one "file" part and returns "path" from the first entry of
        // "result".
        return send("uploadFile", new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", name,
                RequestBody.create(MediaType.parse("application/octet-stream"), data)).build())
                .getAsJsonArray("result").get(0).getAsJsonObject().get("path").getAsString();
    }

    /** A report of this phone, submitted from another device (type 1, town 1, at the city government). */
    public static void report(String phone, String content, String photos, String videos, String voices) throws Exception {
        // Shares its name with the no-argument report(), which opens the report screen. The
        // location values are fixed, and empty photo, video or voice strings mean none.
        send("submit", new FormBody.Builder().add("userName", phone).add("mobilePhone", phone).add("townId", "1")
                .add("proTypeId", "1").add("proContent", content).add("proAddress", "北屯市人民政府").add("proLng", "87.8336")
                .add("proLat", "47.3598").add("photoUrl", photos).add("videoUrl", videos).add("voiceUrl", voices).build());
    }

    private static JsonObject send(String path, RequestBody body) throws Exception {
        Request request = new Request.Builder().url(TestApp.server().url() + "bt_app_api/cityManager/" + path).post(body).build();
        // Posts synchronously, so the caller blocks until the server answers. A body that is not a
        // JSON object throws.
        return new JsonParser().parse(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }
}
