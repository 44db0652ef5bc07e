/*
 * Robolectric tests of the hub's wait tab, driven by the system property "cpass.location", which
 * the tests set or clear to change the position fix. They check the nearest station, its live
 * arrivals, the line screen a row opens, the arrival reminder service and the quick route popup.
 * They also cover the failure cases: no fix, a position with no station in range, and polls of the
 * stations shown before a move. close restores TestApp.LOCATION, so a test that moves the fix does
 * not affect the next one.
 */
package com.solrino.cpass.module.traffic.fragment;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.solrino.cpass.R;
import com.solrino.cpass.TestApp;
import com.solrino.cpass.module.traffic.activity.MITRouteDetailActivity;
import com.solrino.cpass.module.traffic.activity.MITSearchActivity;
import com.solrino.cpass.module.traffic.activity.MITrafficActivity;
import com.solrino.cpass.module.traffic.bean.BusTakeRecordInfo;
import com.solrino.cpass.module.traffic.sevice.ArrivalReminderService;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wait tab: nearby stations, live arrivals, the arrival reminder and the quick routes. */
@RunWith(RobolectricTestRunner.class)
public class MITWaitFragmentTest {
    private ActivityController<MITrafficActivity> hub;

    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @After
    public void close() {
        // Restored before the screens are closed, so that even a failed test leaves the default
        // fix.
        System.setProperty("cpass.location", TestApp.LOCATION);
        BusHub.closeAll();
    }

    @Test
    public void nearestStationShowsLiveArrivalsOpensTheLineAndSetsAReminder() {
        hub = BusHub.open();
        MITrafficActivity a = hub.get();
        ListView lines = a.findViewById(R.id.lv_lines);
        // Arrival minutes appear only once the live times have come back, after the lines are
        // first listed.
        TestApp.waitFor(() -> TestApp.text(lines).contains("分钟"));
        ViewFlipper flipper = a.findViewById(R.id.station_name_flipper);
        assertEquals("市政府", ((TextView) flipper.getCurrentView()).getText().toString());
        // The nearest station, 市政府, is listed first, 24m away.
        assertTrue(TestApp.text(a.findViewById(R.id.lv_routes)).startsWith("市政府\n24m\n"));
        assertTrue(TestApp.text(lines).startsWith("1路\n中医医院\n"));

        // The row opens the line with route 10001, station code 11 and direction 0, the same
        // values BusHub.detail uses.
        BusHub.click(lines.getChildAt(0).findViewById(R.id.root_layout));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(MITRouteDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("10001", detail.getStringExtra("Routecode"));
        assertEquals("11", detail.getStringExtra("StaCode"));
        assertEquals("0", detail.getStringExtra("Dir"));

        // The remind button starts ArrivalReminderService with a record naming the station and the
        // route.
        BusHub.click(lines.getChildAt(0).findViewById(R.id.station_remimd));
        Application app = RuntimeEnvironment.getApplication();
        Intent reminder = shadowOf(app).getNextStartedService();
        assertEquals(ArrivalReminderService.class.getName(), reminder.getComponent().getClassName());
        BusTakeRecordInfo record = (BusTakeRecordInfo) reminder.getSerializableExtra("BusTakeRecordInfo");
        assertEquals("市政府", record.staname);
        assertEquals("10001", record.routecode);
    }

    @Test
    public void quickRouteOpensTheLineSearch() {
        hub = BusHub.open();
        MITWaitFragment wait = BusHub.fragment(hub.get(), MITWaitFragment.class);
        // The quick route popup exists only after its data arrives, so the test waits for the
        // field to be set.
        TestApp.waitFor(() -> wait.ppwSearch != null);
        ListView quick = wait.ppwSearch.getContentView().findViewById(R.id.lv_ppw);
        assertEquals(3, quick.getCount());
        // Row 2 is 10路, and it is passed on in EXTRA_BUS, the extra the search screen searches
        // straight away.
        shadowOf(quick).performItemClick(2);
        Intent search = shadowOf(hub.get()).getNextStartedActivity();
        assertEquals(MITSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("10路", search.getStringExtra(MITWaitFragment.EXTRA_BUS));
    }

    @Test
    public void withoutAFixOrAStationInRangeTheTabOffersRefresh() {
        // With the property cleared there is no fix; start is used instead of open, since open
        // would wait for lines that never come.
        System.clearProperty("cpass.location");
        hub = BusHub.start();
        MITrafficActivity a = hub.get();
        MITWaitFragment wait = BusHub.fragment(a, MITWaitFragment.class);
        TestApp.waitFor(() -> "定位失败，请关闭手机的飞行模式".equals(ShadowToast.getTextOfLatestToast()));

        // A position with no station in range: the reply status is "003", the refresh button stays
        // visible and no station is listed.
        System.setProperty("cpass.location", "47.3900,87.8336");
        BusHub.click(a.findViewById(R.id.tv_refresh));
        TestApp.waitFor(() -> wait.stationInfoResult != null);
        assertEquals("003", wait.stationInfoResult.header.status);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_refresh).getVisibility());
        assertEquals(0, ((ListView) a.findViewById(R.id.lv_routes)).getCount());

        // Giving back the default fix and refreshing fills the lines and hides the refresh button.
        System.setProperty("cpass.location", TestApp.LOCATION);
        BusHub.click(a.findViewById(R.id.tv_refresh));
        TestApp.waitFor(() -> ((ListView) a.findViewById(R.id.lv_lines)).getCount() > 0);
        assertEquals(View.GONE, a.findViewById(R.id.tv_refresh).getVisibility());
    }

    @Test
    public void pollsOfTheStationsBeforeOutliveALocationWithoutStations() {
        hub = BusHub.open();
        MITrafficActivity a = hub.get();
        MITWaitFragment wait = BusHub.fragment(a, MITWaitFragment.class);
        // The position moves to one with no stations after the lines of 市政府 are already shown.
        System.setProperty("cpass.location", "47.3900,87.8336");
        BusHub.click(a.findViewById(R.id.iv_location));
        TestApp.waitFor(() -> "003".equals(wait.stationInfoResult.header.status));
        // Advances the main looper by 20 seconds so that any polls scheduled for the earlier
        // stations fire, then allows a real second for their replies to arrive.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        long answered = System.currentTimeMillis() + 1000;
        TestApp.waitFor(() -> System.currentTimeMillis() > answered);
        // The lines must still be empty, so a late poll of the earlier stations does not fill the
        // list again.
        assertEquals(0, ((ListView) a.findViewById(R.id.lv_lines)).getCount());
    }
}
