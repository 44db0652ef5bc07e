/*
 * Checks the main screen's services tab under Robolectric against the shared test server.
 * servicesTab opens the tab and waits until exactly two tile groups are built. tap finds a tile by
 * its text, clicks it and returns the Intent the main activity started. Each test builds its own
 * MainActivity, so tiles, toasts and started intents all come from that instance. The two failure
 * tests point the app at a loopback port 1 address, where every load is expected to fail. The bus
 * tile's result depends on the location permission granted to the shared application, so the grant
 * comes between its two taps.
 */
package com.solrino.cpass.module.convenientservice;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.solrino.cpass.R;
import com.solrino.cpass.TestApp;
import com.solrino.cpass.module.convenience.MIConvenienceActivity;
import com.solrino.cpass.module.firstpage.activities.BreakRuleActivity;
import com.solrino.cpass.module.main.MainActivity;
import com.solrino.cpass.module.traffic.activity.MITrafficActivity;
import com.solrino.cpass.module.urban.activity.MIIntelligentUrbanActivity;
import com.solrino.cpass.widget.ConviniencePageItemView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The services tab's server-configured tiles and where each leads; a tile's web page. */
@RunWith(RobolectricTestRunner.class)
public class ConvenienceServiceFragmentTest {

    /**
     * Runs once before any test, so every MainActivity built here talks to the same server; this
     * class never needs the returned handle.
     */
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    private static MainActivity servicesTab() {
        // setup() runs create, start and resume, so the fragments and their views exist before the
        // click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The click alone does not finish the switch to the services page; idling the main looper
        // runs the work it posted.
        main.findViewById(R.id.rl_server).performClick();
        ShadowLooper.idleMainLooper();
        ViewGroup groups = main.findViewById(R.id.convenience_items_group);
        // The groups arrive from the server asynchronously; waiting for exactly two children keeps
        // tap and the assertions from reading a half-built list.
        TestApp.waitFor(() -> groups.getChildCount() == 2);
        return main;
    }

    /** Taps the tile with this name, as the user does. */
    private static Intent tap(MainActivity main, String name) {
        // Each tile is built from its group's adapter with a null convertView rather than read
        // from laid-out children, so tiles that were never laid out are still found.
        ViewGroup groups = main.findViewById(R.id.convenience_items_group);
        for (int g = 0; g < groups.getChildCount(); g++) {
            ConviniencePageItemView group = (ConviniencePageItemView) groups.getChildAt(g);
            for (int i = 0; i < group.items.getAdapter().getCount(); i++) {
                View tile = group.items.getAdapter().getView(i, null, group.items);
                // The comparison expects the tile's whole text to be the name followed by a single
                // newline, so a tile with any extra text never matches.
                if (TestApp.text(tile).equals(name + "\n")) {
                    // The click goes to the tile's ll_item view; idling afterwards runs what that
                    // click posted before the started intent is read.
                    tile.findViewById(R.id.ll_item).performClick();
                    ShadowLooper.idleMainLooper();
                    // getNextStartedActivity also removes the intent from the queue, so a later
                    // tap returns only what that tap started.
                    return shadowOf(main).getNextStartedActivity();
                }
            }
        }
        // Reached only when no tile in any group carries that label.
        throw new AssertionError("no tile " + name);
    }

    @Test
    public void tabShowsTheServersGroupsAndAWebTileOpensItsPage() {
        MainActivity main = servicesTab();
        // Child 0 is the first group the server sent; the test expects it to hold four tiles.
        ConviniencePageItemView traffic = (ConviniencePageItemView) ((ViewGroup) main.findViewById(R.id.convenience_items_group)).getChildAt(0);
        assertEquals("交通出行", traffic.group.getText().toString());
        assertEquals(4, traffic.items.getAdapter().getCount());
        Intent page = tap(main, "社保查询");

        // The tile's intent is passed on unchanged, so the title and the URL the page shows come
        // only from what the tile put into it.
        FreshWebViewActivity web = Robolectric.buildActivity(FreshWebViewActivity.class, page).setup().get();
        assertEquals("社保查询", TestApp.text(web.findViewById(R.id.tv_title)).trim());
        // The expected address is the server's base URL plus the tile's path, so it follows
        // whatever base the test server reports.
        assertEquals(TestApp.server().url() + "page/svc/2", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void namedTilesOpenTheirScreensAndBusesNeedLocation() {
        MainActivity main = servicesTab();
        // Each tap takes its own started intent off the queue, so these checks do not depend on
        // one another.
        assertEquals(BreakRuleActivity.class.getName(), tap(main, "违章查询").getComponent().getClassName());
        assertEquals(MIConvenienceActivity.class.getName(), tap(main, "办事指南").getComponent().getClassName());
        assertEquals(MIIntelligentUrbanActivity.class.getName(), tap(main, "随手爆料").getComponent().getClassName());
        // Without location permission the bus tile does not open its screen: the intent it starts
        // is the platform's permission request, and a toast asks for the permission.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", tap(main, "公交查询").getAction());
        assertEquals("请先授予定位权限", ShadowToast.getTextOfLatestToast());
        // Granting the permission on the application's shadow changes what the permission check
        // sees, so the same tile now starts its screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals(MITrafficActivity.class.getName(), tap(main, "公交查询").getComponent().getClassName());
    }

    @Test
    public void failedLoadShowsTheRetryText() {
        // The previous value is saved so the finally block can restore it, keeping later tests off
        // the failing address.
        String server = System.getProperty("cpass.server");
        System.setProperty("cpass.server", "http://127.0.0.1:1/");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View retry = main.findViewById(R.id.tv_place_holder);
            // The retry text becomes visible only after the failed request returns, so the test
            // polls for it.
            TestApp.waitFor(() -> retry.getVisibility() == View.VISIBLE);
            // Once the load has failed, the content scroll view and the progress bar are both
            // hidden, leaving only the retry text.
            assertEquals(View.GONE, main.findViewById(R.id.scrollview).getVisibility());
            assertEquals(View.GONE, main.findViewById(R.id.progress).getVisibility());
        } finally {
            System.setProperty("cpass.server", server);
        }
    }

    @Test
    public void itemListAskedForAfterAFailedLoadIsNull() throws Exception {
        // TestApp.against builds the activity with the same failing address the test above sets by
        // hand.
        MainActivity main = TestApp.against("http://127.0.0.1:1/", () -> Robolectric.buildActivity(MainActivity.class).setup().get());
        View retry = main.findViewById(R.id.tv_place_holder);
        TestApp.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        // The list is requested off the main thread through a FutureTask, so a call that blocks
        // shows up as a timeout at get instead of hanging the runner.
        FutureTask<List<ConvenienceItem>> asked = new FutureTask<>(main.getSecondFragment()::getConvenienceItemList);
        Thread caller = new Thread(asked);
        // A daemon thread does not keep the JVM alive if the call never returns.
        caller.setDaemon(true);
        caller.start();
        // get waits at most five seconds; the test expects null straight away rather than a wait
        // for a list that will never arrive.
        assertNull(asked.get(5, TimeUnit.SECONDS));
    }
}
