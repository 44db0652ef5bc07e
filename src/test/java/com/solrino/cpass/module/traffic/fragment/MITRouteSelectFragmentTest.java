/*
 * Robolectric tests of the picker that sets the goal station of a ride. Each test boards 1路
 * through BusHub, then opens the picker from the ride tab; the picker is added under the tag
 * "route_select". One test checks which rows may become the goal and that a new goal restarts the
 * alarm. The other runs the picker's request against BusHub.down and checks the error state.
 */
package com.solrino.cpass.module.traffic.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solrino.cpass.R;
import com.solrino.cpass.TestApp;
import com.solrino.cpass.module.traffic.activity.MITrafficActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking the goal station of the ride. */
@RunWith(RobolectricTestRunner.class)
public class MITRouteSelectFragmentTest {
    private ActivityController<MITrafficActivity> hub;

    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @After
    public void close() {
        BusHub.closeAll();
    }

    @Test
    public void onlyStationsAfterTheBoardingStationCanBeTheGoal() {
        hub = BusHub.open();
        View ride = BusHub.board(hub.get()).getView();
        // The picker is added as a fragment under "route_select" and loads the line's stops
        // itself.
        BusHub.click(ride.findViewById(R.id.tv_modify));
        MITRouteSelectFragment picker =
                (MITRouteSelectFragment) hub.get().getSupportFragmentManager().findFragmentByTag("route_select");
        // Waits both for the picker's view and for its list to hold the six stops.
        TestApp.waitFor(() -> picker.getView() != null && ((ListView) picker.getView().findViewById(R.id.lv_routes)).getCount() == 6);
        ListView stops = picker.getView().findViewById(R.id.lv_routes);
        // The boarding station's row is marked in its text.
        assertTrue(TestApp.text(stops).contains("市政府(您在此站上车)"));

        // Tapping row 3 does not close the picker, while row 4 is taken: the ride's goal becomes
        // 政务服务中心 and the alarm starts again with that goal.
        shadowOf(stops).performItemClick(3);
        assertTrue(picker.isAdded());
        shadowOf(stops).performItemClick(4);
        assertEquals("政务服务中心", ((TextView) ride.findViewById(R.id.tv_goal)).getText().toString());
        assertEquals("政务服务中心", MITRealtimeBusFragmentTest.lastAlarm().goalStaname);
    }

    @Test
    public void anErrorReplyStopsTheSpinnerAndOffersRefresh() throws Exception {
        hub = BusHub.open();
        View ride = BusHub.board(hub.get()).getView();
        // The tap runs inside TestApp.against with the URL of the server that answers every
        // request with 503, so the picker's request fails.
        TestApp.against(BusHub.down(), () -> {
            BusHub.click(ride.findViewById(R.id.tv_modify));
            return null;
        });
        // The picker is looked up once the tap has returned.
        View picker = hub.get().getSupportFragmentManager().findFragmentByTag("route_select").getView();
        // After the failed reply, the refresh icon shows and the spinner is hidden.
        TestApp.waitFor(() -> picker.findViewById(R.id.iv_refresh).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, picker.findViewById(R.id.pb_loading).getVisibility());
    }
}
