/*
 * Shared helpers that open the bus screens with the same intents the app uses, and record each
 * controller so that closeAll can destroy them after a test. Callers chain them: open or start
 * gives the hub, detail gives a line screen, and board taps 上车 on a fresh detail and waits for the
 * hub's ride tab. down gives a server that always fails, for the error tests. click, fragment,
 * alert and alertText let tests tap views and find fragments and dialogs.
 */
package com.solrino.cpass.module.traffic.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.solrino.cpass.R;
import com.solrino.cpass.TestApp;
import com.solrino.cpass.module.traffic.activity.MITRouteDetailActivity;
import com.solrino.cpass.module.traffic.activity.MITrafficActivity;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/** The bus screens as the app reaches them, for the bus tests (call TestApp.server() first). */
public final class BusHub {
    /**
     * Every controller made by start and detail(Intent). Being static, the list outlives a single
     * test until closeAll clears it.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /**
     * Base URL of the failing server, created on first use and then reused for every later call.
     */
    private static String down;

    private BusHub() {
    }

    /** The base URL of a server that answers every request with 503, for TestApp.against. */
    public static synchronized String down() throws IOException {
        // The method is synchronized so that two callers cannot both see null and start two
        // servers.
        if (down == null) {
            // Port 0 lets the system pick a free port, which is read back for the URL, and a
            // backlog of 0 means the system default.
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            s.createContext("/", x -> {
                // A length of -1 sends the 503 with no body.
                x.sendResponseHeaders(503, -1);
                x.close();
            });
            s.start();
            down = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
        }
        return down;
    }

    /** Destroys the screens opened here, so that none keeps polling or listening after its test. */
    public static void closeAll() {
        for (ActivityController<?> c : OPENED) {
            // Skips screens that a test has already destroyed itself, such as the hub that is
            // reopened in the ride tab test.
            if (!c.get().isDestroyed()) c.destroy();
        }
        OPENED.clear();
    }

    /** The hub as the home screen opens it, once the wait tab lists the lines at the nearest station. */
    public static ActivityController<MITrafficActivity> open() {
        ActivityController<MITrafficActivity> hub = start();
        ListView lines = hub.get().findViewById(R.id.lv_lines);
        TestApp.waitFor(() -> lines.getCount() > 0);
        return hub;
    }

    /** The hub as the home screen opens it. */
    public static ActivityController<MITrafficActivity> start() {
        ActivityController<MITrafficActivity> hub = Robolectric.buildActivity(MITrafficActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MITrafficActivity.class)).setup();
        OPENED.add(hub);
        return hub;
    }

    /** Line 1路 as a route row of the wait tab opens it (at 市政府, direction 0), once its stations show. */
    public static MITRouteDetailActivity detail() {
        // The extras a wait tab row gives for 1路: route code 10001, station 市政府 with code 11 and
        // stop number 4, direction 0, running from 北屯火车站 to 中医医院.
        return detail(new Intent(RuntimeEnvironment.getApplication(), MITRouteDetailActivity.class)
                .putExtra("Firstname", "北屯火车站").putExtra("Lastname", "中医医院")
                .putExtra("Routecode", "10001").putExtra("Routename", "1路")
                .putExtra("StaCode", "11").putExtra("Staname", "市政府").putExtra("stopxh", "4").putExtra("Dir", "0"));
    }

    public static MITRouteDetailActivity detail(Intent intent) {
        ActivityController<MITRouteDetailActivity> detail = Robolectric.buildActivity(MITRouteDetailActivity.class, intent).setup();
        // Recorded before the wait, so that closeAll still destroys the screen if its stations
        // never show.
        OPENED.add(detail);
        MITRouteDetailActivity a = detail.get();
        ListView stations = a.findViewById(R.id.lv_route);
        TestApp.waitFor(() -> stations.getCount() > 0);
        return a;
    }

    /** Boards 1路 at 市政府 with the line detail's 上车 and waits for the ride tab's stop strip. */
    public static MITRealtimeBusFragment board(MITrafficActivity hub) {
        // A new detail screen is opened for each boarding, and its 上车 tap hands the ride to the
        // hub passed in.
        click(detail().findViewById(R.id.tv_geton));
        MITRealtimeBusFragment ride = fragment(hub, MITRealtimeBusFragment.class);
        RecyclerView strip = ride.getView().findViewById(R.id.hlv_routes);
        // The strip is ready once it has an adapter holding the six stops of 1路.
        TestApp.waitFor(() -> strip.getAdapter() != null && strip.getAdapter().getItemCount() == 6);
        return ride;
    }

    public static <T extends Fragment> T fragment(MITrafficActivity hub, Class<T> type) {
        // Returns the first attached fragment of the type and fails the test with the type's name
        // when there is none.
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** A tap; ButterKnife's click listeners ignore further taps until the main looper has run. */
    public static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The newest shown AlertDialog (the loading dialogs are ProgressDialogs). */
    public static AlertDialog alert() {
        AlertDialog found = null;
        // Shown dialogs are walked in the order they were shown, and the last one that is an
        // AlertDialog and still showing wins; the result is null when none is.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) found = (AlertDialog) d;
        }
        return found;
    }

    /** The message of the newest shown AlertDialog. */
    public static String alertText() {
        // Expects an AlertDialog to be showing and reads the platform's standard message view.
        return ((android.widget.TextView) alert().findViewById(android.R.id.message)).getText().toString();
    }
}
