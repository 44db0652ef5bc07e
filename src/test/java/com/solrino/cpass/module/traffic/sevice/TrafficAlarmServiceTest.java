/*
 * Checks the get-off alarm of TrafficAlarmService by placing the user a chosen distance north of
 * the ride's goal station. The helper opens the traffic hub, boards through BusHub and takes the
 * TrafficAlarmService intent that boarding started. It sets the "cpass.location" system property
 * from the goal's converted coordinates and starts the service with that same intent. The tests
 * then wait for the alert and check whether the ride tab falls back to its empty view. The
 * property is restored to TestApp.LOCATION after each test, because it outlives the test.
 */
package com.solrino.cpass.module.traffic.sevice;

import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.solrino.cpass.R;
import com.solrino.cpass.TestApp;
import com.solrino.cpass.module.traffic.activity.MITrafficActivity;
import com.solrino.cpass.module.traffic.bean.BusTakeRecordInfo;
import com.solrino.cpass.module.traffic.fragment.BusHub;
import com.solrino.cpass.utils.BaiduMapHelper2;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The get-off alarm of the ride, from the position of the user against the goal station. */
@RunWith(RobolectricTestRunner.class)
public class TrafficAlarmServiceTest {
    /**
     * Kept so that BusHub.closeAll can be paired with the screen this test opened.
     */
    private ActivityController<MITrafficActivity> hub;
    private ServiceController<TrafficAlarmService> service;

    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @After
    public void close() {
        System.setProperty("cpass.location", TestApp.LOCATION);
        service.destroy();
        BusHub.closeAll();
    }

    /** Boards 1路 (goal: the last station) and starts the alarm as the ride tab asks, with the user metres north of the goal. */
    private View rideWithUserNorthOfGoal(double metres) {
        hub = BusHub.open();
        View ride = BusHub.board(hub.get()).getView();
        Intent alarm = null;
        // Drains every service the app started and keeps the last one aimed at
        // TrafficAlarmService. If none was started, alarm stays null and reading its extra throws.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(TrafficAlarmService.class.getName())) alarm = i;
        }
        BusTakeRecordInfo record = (BusTakeRecordInfo) alarm.getSerializableExtra("BusTakeRecordInfo");
        // The goal is converted with BaiduMapHelper2.converteToBD, the same conversion as the
        // position, so the offset is measured in one coordinate system.
        LatLng goal = BaiduMapHelper2.converteToBD(record.goalLatitude, record.goalLongitude);
        // Roughly 111000 metres make one degree of latitude: 500 m adds about 0.0045 degrees, and
        // the longitude is unchanged.
        System.setProperty("cpass.location", (goal.latitude + metres / 111000) + "," + goal.longitude);
        service = Robolectric.buildService(TrafficAlarmService.class, alarm).create().startCommand(0, 1);
        return ride;
    }

    @Test
    public void nearingTheGoalWarnsTheRider() {
        View ride = rideWithUserNorthOfGoal(500);
        TestApp.waitFor(() -> BusHub.alert() != null);
        assertEquals("尊敬的乘客，车辆即将到达目的站中医医院，请做好准备", BusHub.alertText());
        // 500 m away only warns: the ride is kept, so the empty view stays hidden.
        assertEquals(View.GONE, ride.findViewById(R.id.rl_none).getVisibility());
    }

    @Test
    public void atTheGoalTheRiderIsToldToGetOffAndTheRideEnds() {
        View ride = rideWithUserNorthOfGoal(100);
        TestApp.waitFor(() -> BusHub.alert() != null);
        assertEquals("尊敬的乘客，车辆已经到达目的站中医医院，请下车", BusHub.alertText());
        // 100 m away counts as arrival, the ride ends and the empty view shows.
        assertEquals(View.VISIBLE, ride.findViewById(R.id.rl_none).getVisibility());
    }
}
