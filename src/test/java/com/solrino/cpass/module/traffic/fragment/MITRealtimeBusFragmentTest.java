/*
 * Robolectric tests of the ride tab after boarding 1路 at 市政府 through BusHub.board. They check what
 * the tab shows, the record that starts TrafficAlarmService, and getting off through the confirm
 * dialog. They also check that the ride is restored when the hub opens again, and that boarding a
 * second time cancels the first ride's timers. lastAlarm is also used by the route picker tests.
 */
package com.solrino.cpass.module.traffic.fragment;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.solrino.core.utils.ACacheUtil;
import com.solrino.cpass.R;
import com.solrino.cpass.TestApp;
import com.solrino.cpass.module.traffic.activity.MITrafficActivity;
import com.solrino.cpass.module.traffic.bean.BusTakeRecordInfo;
import com.solrino.cpass.module.traffic.sevice.TrafficAlarmService;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Timer;
import java.util.TimerTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

/** The ride tab after boarding: the line, its goal station, the get-off alarm and getting off. */
@RunWith(RobolectricTestRunner.class)
public class MITRealtimeBusFragmentTest {
    private ActivityController<MITrafficActivity> hub;

    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @After
    public void close() {
        BusHub.closeAll();
    }

    /**
     * Text of the TextView with that id under root.
     */
    static String shown(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The record of the last TrafficAlarmService start. */
    static BusTakeRecordInfo lastAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        Intent started = null;
        // Drains every service start recorded by the shadow application and keeps the last one for
        // TrafficAlarmService; other starts are consumed too, and callers use it only after an
        // alarm has started.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(TrafficAlarmService.class.getName())) started = i;
        }
        return (BusTakeRecordInfo) started.getSerializableExtra("BusTakeRecordInfo");
    }

    @Test
    public void boardingShowsTheRideToTheLastStationAndGettingOffEndsIt() {
        hub = BusHub.open();
        MITrafficActivity a = hub.get();
        MITRealtimeBusFragment ride = BusHub.board(a);
        // Boarding moves the pager to the ride tab, page 1.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.vp_main_frags)).getCurrentItem());
        View v = ride.getView();
        assertEquals("1路", shown(v, R.id.route_name));
        assertEquals("北屯火车站", shown(v, R.id.tv_start));
        assertEquals("中医医院", shown(v, R.id.tv_end));
        // Until a goal is picked, the goal is the last station, 中医医院, and the alarm record carries
        // it together with the boarding station code "11".
        assertEquals("中医医院", shown(v, R.id.tv_goal));
        BusTakeRecordInfo alarm = lastAlarm();
        assertEquals("中医医院", alarm.goalStaname);
        assertEquals("11", alarm.stacode);

        // Getting off asks for confirmation first; the positive button ends the ride, shows the
        // empty view, stops the alarm service and removes TRAVEL_INFO from the cache.
        BusHub.click(v.findViewById(R.id.rl_getoff));
        assertEquals("您真的要下车？", BusHub.alertText());
        BusHub.click(BusHub.alert().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(View.VISIBLE, v.findViewById(R.id.rl_none).getVisibility());
        assertEquals(TrafficAlarmService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertNull(ACacheUtil.get(a).getAsObject(MITRealtimeBusFragment.TRAVEL_INFO));
    }

    @Test
    public void rideIsResumedWhenTheBusScreenIsOpenedAgain() {
        hub = BusHub.open();
        BusHub.board(hub.get());
        // The hub is destroyed by the test, so closeAll skips it, and a fresh hub must rebuild the
        // ride from what boarding stored.
        hub.destroy();
        hub = BusHub.open();
        View v = BusHub.fragment(hub.get(), MITRealtimeBusFragment.class).getView();
        assertEquals("1路", shown(v, R.id.route_name));
        assertEquals("中医医院", shown(v, R.id.tv_goal));
        assertEquals(View.GONE, v.findViewById(R.id.rl_none).getVisibility());
    }

    @Test
    public void boardingAgainStopsThePollingOfTheRideBefore() {
        hub = BusHub.open();
        MITRealtimeBusFragment ride = BusHub.board(hub.get());
        // The first ride's timers are taken before the second boarding replaces them.
        Timer[] before = {ride.refreshTimer, ride.locationTimer};
        BusHub.board(hub.get());
        for (Timer t : before) {
            // Only a cancelled Timer refuses a task.
            assertThrows(IllegalStateException.class, () -> t.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 60000));
        }
    }
}
