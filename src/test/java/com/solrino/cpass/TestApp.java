/*
 * Test-side helpers shared by every test class. server() starts one CityServer per JVM and
 * publishes its URL and a fixed location through system properties. against() swaps the URL
 * property for the duration of one screen's opening, and serverOver() starts a separate server
 * over an edited copy of the data. waitFor pumps the main looper until a condition holds, and text
 * and png read back what a window shows.
 */
package com.solrino.cpass;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.function.Supplier;

import butterknife.internal.DebouncingOnClickListener;
import stubs.server.CityServer;

/**
 * What the tests and the start share: the stand-in server (started once, the app's servers and the
 * location stand-in pointed at it through their settings), waiting for answers, a screen's text and PNG.
 */
public final class TestApp {
    /** The position the location stand-in reports: beside the city government (BD-09). */
    public static final String LOCATION = "47.3598,87.8336";
    /**
     * One server for the whole JVM, created under the class lock in server() and read afterwards
     * by against().
     */
    private static CityServer server;

    private TestApp() {
    }

    /**
     * Starts the stand-in server once and points the app at it; call before the Application starts.
     * Also lets bound clicks through again (see enableClicks), so that each test class starts with them on.
     */
    public static synchronized CityServer server() {
        // Runs on every call, even when the server already exists, so each test class's
        // @BeforeClass turns bound clicks on again.
        enableClicks();
        if (server == null) {
            try {
                server = new CityServer().start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            // The properties are set only when the server is first created; later calls leave them
            // as they are, which is why against() restores the URL itself.
            System.setProperty(CityServer.PROPERTY, server.url());
            System.setProperty("cpass.location", LOCATION);
        }
        return server;
    }

    /**
     * A second stand-in over a copy of the shipped data whose app.json the change has edited, for a
     * case that data can't show; the caller stops it.
     */
    public static CityServer serverOver(Consumer<JsonObject> change) throws IOException {
        // A fresh temporary directory on each call, so Files.copy, which refuses to overwrite,
        // never meets an existing file.
        Path data = Files.createTempDirectory("changed");
        for (String f : new String[]{"app.json", "bus.json", "cars.json", "urban.json"}) {
            // The source path is relative to the process's working directory.
            Files.copy(Paths.get("stubs/server/data", f), data.resolve(f));
        }
        // The edit is applied to the parsed app.json and written back before the new server
        // starts, so the server only ever sees the changed data.
        JsonObject app = new JsonParser().parse(new String(Files.readAllBytes(data.resolve("app.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(app);
        Files.write(data.resolve("app.json"), new Gson().toJson(app).getBytes(StandardCharsets.UTF_8));
        return new CityServer(data).start();
    }

    /** Opens a screen with the app's servers at url (read as it opens), then points them back at the stand-in. */
    public static <T> T against(String url, Supplier<T> open) {
        // The URL is read while the screen opens, so it must be set before open.get; the finally
        // restores it even if opening throws.
        System.setProperty(CityServer.PROPERTY, url);
        try {
            return open.get();
        } finally {
            // The restore needs the shared server, so server() must have run first, otherwise this
            // dereferences null.
            System.setProperty(CityServer.PROPERTY, server.url());
        }
    }

    /**
     * ButterKnife lets the next bound click through only once the main looper has run the task its
     * last click posted; Robolectric drops that task when a test ends, which would leave clicks off
     * for the tests after it.
     */
    public static void enableClicks() {
        // Sets the private static field by reflection, so the field name must match the
        // ButterKnife class on the classpath.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Runs the main looper until the condition holds: answers come on OkHttp's threads and are posted. */
    public static void waitFor(Callable<Boolean> condition) {
        // A 15-second wall-clock deadline, checked only after the condition has returned false.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                // The sleep gives OkHttp's threads time to post their answers; idling the looper
                // then runs what they posted.
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The text of every shown TextView under the view, a line each. */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews add no line; subclasses such as buttons are TextViews and are included.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into target/NAME.png (needs native graphics mode). */
    public static File png(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Math.max keeps both sides at least 1 because createBitmap rejects a zero size, as with a
        // window that has not been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative target directory must already exist; FileOutputStream does not create it.
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsoluteFile();
    }
}
