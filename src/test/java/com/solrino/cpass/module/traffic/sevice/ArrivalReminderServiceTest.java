/*
 * Drives ArrivalReminderService under Robolectric and checks what the user sees and what the
 * service keeps in ACacheUtil under REMINDER_RECORD. Each test builds a BusTakeRecordInfo, either
 * fixed or found by querying the test server for a line whose bus is in a station, and starts the
 * service with it as the "BusTakeRecordInfo" extra. Tests then wait for an alert through BusHub,
 * post a cancel event on the default EventBus, or make the server fail. After every test the
 * service is destroyed and BusHub closes its screens, so each test must assign the service field.
 */
package com.solrino.cpass.module.traffic.sevice;

import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solrino.core.utils.ACacheUtil;
import com.solrino.cpass.R;
import com.solrino.cpass.TestApp;
import com.solrino.cpass.module.traffic.activity.MITrafficActivity;
import com.solrino.cpass.module.traffic.bean.BusTakeRecordInfo;
import com.solrino.cpass.module.traffic.event.CommonEvent;
import com.solrino.cpass.module.traffic.event.EventCode;
import com.solrino.cpass.module.traffic.fragment.BusHub;
import com.solrino.cpass.module.traffic.fragment.MITRealtimeBusFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The reminder that a bus is entering the station the user waits at. */
@RunWith(RobolectricTestRunner.class)
public class ArrivalReminderServiceTest {
    /**
     * Only set by the test that needs the traffic screen to receive the alert and switch tabs.
     */
    private ActivityController<MITrafficActivity> hub;
    private ServiceController<ArrivalReminderService> service;

    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @After
    public void close() {
        // Throws if a test never assigned the service, so every test must start one.
        service.destroy();
        BusHub.closeAll();
    }

    private ACacheUtil cache() {
        return ACacheUtil.get(RuntimeEnvironment.getApplication());
    }

    private void start(BusTakeRecordInfo record) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArrivalReminderService.class)
                .putExtra("BusTakeRecordInfo", record);
        // The service is created and sent one start command with flags 0 and start id 1, so
        // onStartCommand runs once with the intent.
        service = Robolectric.buildService(ArrivalReminderService.class, intent).create().startCommand(0, 1);
    }

    private static BusTakeRecordInfo record(String stacode, String staname, String routecode, String routename) {
        BusTakeRecordInfo r = new BusTakeRecordInfo();
        r.stacode = stacode;
        r.staname = staname;
        r.routecode = routecode;
        r.routename = routename;
        // Direction comes from the parity of the station code: "11" gives (11 + 1) % 2 = 0, so dir
        // is "0". A non-numeric code throws NumberFormatException.
        r.dir = String.valueOf((Integer.parseInt(stacode) + 1) % 2);
        return r;
    }

    /** A station and line whose bus is at the station now, as the stand-in server tells it. */
    private static BusTakeRecordInfo busInStation() throws Exception {
        // Tries station codes 1 to 18 in order and returns the first line found, so the result
        // depends on the server's data.
        for (int code = 1; code <= 18; code++) {
            URL url = new URL(TestApp.server().url() + "bt_app_api/bus/searchDynamicStationByCode?stacode=" + code);
            try (InputStreamReader in = new InputStreamReader(url.openStream(), "UTF-8")) {
                // The answer is a JSON array whose first object holds "data", and only the first
                // entry of "data" is searched for lines.
                JsonArray data = new JsonParser().parse(in).getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("data");
                for (JsonElement e : data.get(0).getAsJsonObject().getAsJsonArray("routeDynamicinfo")) {
                    JsonObject line = e.getAsJsonObject();
                    // A stop count of "0" marks a line whose bus is at this station.
                    if ("0".equals(line.get("stopcounts").getAsString())) {
                        return record(String.valueOf(code), "某站", line.get("routecode").getAsString(),
                                line.get("routename").getAsString());
                    }
                }
            }
        }
        throw new AssertionError("no bus in any station");
    }

    @Test
    public void busInTheStationAsksTheWaitingUserToBoard() throws Exception {
        // The hub is opened before the service starts, so an alert has a screen to show on.
        hub = BusHub.open();
        BusTakeRecordInfo waiting = busInStation();
        start(waiting);
        TestApp.waitFor(() -> BusHub.alert() != null);
        assertEquals("尊敬的乘客，" + waiting.routename + "车辆已经进站了,是否上车？", BusHub.alertText());
        // When the bus is already in the station the service stores no record to keep.
        assertNull(cache().getAsList(ArrivalReminderService.REMINDER_RECORD));

        // Confirming boarding switches the main pager to page 1 and shows the line on the ride
        // tab.
        BusHub.click(BusHub.alert().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(1, ((ViewPager) hub.get().findViewById(R.id.vp_main_frags)).getCurrentItem());
        View ride = BusHub.fragment(hub.get(), MITRealtimeBusFragment.class).getView();
        assertEquals(waiting.routename, ((TextView) ride.findViewById(R.id.route_name)).getText().toString());
    }

    @Test
    public void reminderIsKeptUntilCancelled() {
        BusTakeRecordInfo waiting = record("11", "市政府", "10001", "1路");
        start(waiting);
        List<BusTakeRecordInfo> kept = cache().getAsList(ArrivalReminderService.REMINDER_RECORD);
        assertEquals("10001", kept.get(0).routecode);
        // Cancelling goes through the EventBus with the same record, and the kept list is removed
        // rather than left empty.
        EventBus.getDefault().post(new CommonEvent<>(EventCode.CANCEL_REMINDER, waiting));
        assertNull(cache().getAsList(ArrivalReminderService.REMINDER_RECORD));
    }

    @Test
    public void aServerErrorWhilePollingKeepsTheReminder() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArrivalReminderService.class)
                .putExtra("BusTakeRecordInfo", record("11", "市政府", "10001", "1路"));
        // BusHub.down() is applied only while the service is created, and the start command is
        // sent afterwards.
        service = TestApp.against(BusHub.down(), () -> Robolectric.buildService(ArrivalReminderService.class, intent).create());
        service.startCommand(0, 1);
        // Waits one second of wall-clock time so the polling has a chance to meet the failure.
        long answered = System.currentTimeMillis() + 1000;
        TestApp.waitFor(() -> System.currentTimeMillis() > answered);
        assertEquals(1, cache().getAsList(ArrivalReminderService.REMINDER_RECORD).size());
    }

    @Test
    public void aRestartWithoutAnIntentStartsNoReminder() {
        service = Robolectric.buildService(ArrivalReminderService.class).create();
        // Calls onStartCommand directly with a null intent and the retry flag, which is what a
        // system restart delivers, and no timer may be scheduled.
        service.get().onStartCommand(null, Service.START_FLAG_RETRY, 2);
        assertTrue(service.get().timerList.isEmpty());
    }
}
