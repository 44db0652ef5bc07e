/*
 * Boots the app from the launcher activity that the manifest declares, lets the splash screen's
 * posted work run on the main looper, and follows the intent it started into MainActivity. It
 * waits for the home header to be filled from the TestApp server, clicks the three tab buttons to
 * check which pager page each one selects, then dumps the visible text and a PNG of the window.
 * TestApp.server must run first because it sets the system properties the app reads when it
 * starts.
 */
package com.solrino.cpass;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.solrino.cpass.module.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the manifest's launcher, as the host opens it, through to the main screen, with the
 * stand-in server behind it. README's start command runs this test: it prints what the main screen
 * shows and writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStartTest {

    @BeforeClass
    public static void startServer() {
        // Robolectric creates the Application for each test, so setting the properties here puts
        // them in place before it starts.
        TestApp.server();
    }

    @Test
    public void launcherOpensTheMainScreenWithItsTabsAndTheHomeHeader() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The user allows the location that the home header asks for.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The launcher is looked up instead of named, so the test follows whatever the manifest
        // declares.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // 1200 ms of main-looper time lets the splash's posted work run, so it starts the next
        // activity and finishes.
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Robolectric only records the started intent, so the test builds MainActivity from it
        // explicitly.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        final MainActivity main = controller.get();
        final TextView region = main.findViewById(R.id.tv_region);
        // The header is filled asynchronously from the server's answer, so the looper is pumped
        // until the text is non-empty.
        TestApp.waitFor(() -> region.getText().length() > 0);
        assertEquals("北屯市", region.getText().toString());
        assertTrue(((TextView) main.findViewById(R.id.tv_degree)).getText().toString().endsWith("℃"));

        ViewPager pager = main.findViewById(R.id.vp_pager);
        int[] tabs = {R.id.rl_server, R.id.rl_personal, R.id.rl_index};
        // Clicking the server, personal and index tabs in turn must select pages 1, 2 and 0: (i +
        // 1) % 3 gives 1, 2, 0 for i = 0, 1, 2.
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // One second of looper time lets the click's posted work and the page change settle
            // before the pager is read.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals((i + 1) % 3, pager.getCurrentItem());
        }

        String shown = TestApp.text(main.getWindow().getDecorView());
        File png = TestApp.png(main, "main-screen");
        System.out.println("=== The main screen shows:\n" + shown + "=== Its picture: " + png);
        // The whole dump is passed as the message, so a failure prints what the screen actually
        // showed.
        assertTrue(shown, shown.contains("北屯市"));
    }
}
