package com.solrino.cpass.module.traffic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solrino.core.utils.ACacheUtil;
import com.solrino.cpass.R;
import com.solrino.cpass.TestApp;
import com.solrino.cpass.module.traffic.bean.BusTakeRecordInfo;
import com.solrino.cpass.module.traffic.event.CommonEvent;
import com.solrino.cpass.module.traffic.event.EventCode;
import com.solrino.cpass.module.traffic.fragment.BusHub;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A line's stations in both directions, its favourite and boarding. */
@RunWith(RobolectricTestRunner.class)
public class MITRouteDetailActivityTest {

    @BeforeClass
    public static void startServer() {
        // Every test reaches the server, so it is started before any screen of the class opens.
        TestApp.server();
    }

    @After
    public void close() {
        BusHub.closeAll();
    }

    /**
     * Gives the detail screen of 1路 at 市政府, direction 0, as BusHub.detail builds it, and waits
     * further for the live bus flags on its stations.
     */
    static MITRouteDetailActivity open() {
        MITRouteDetailActivity a = BusHub.detail();
        // Also waits for the first bus positions (a bus always runs), so that no answer of the
        // opening is still on its way when a test goes on.
        TestApp.waitFor(() -> a.list.get(3).isGetOn && a.list.stream().anyMatch(s -> s.isArrive));
        return a;
    }

    /** The station names shown, without their numbers or 始/终. */
    private static String names(MITRouteDetailActivity a) {
        // With (?m), ^ matches at each line start, so every line that is only digits, 始 or 终 is
        // dropped with its newline; "1\n北屯火车站\n始\n" becomes "北屯火车站\n".
        return TestApp.text(a.findViewById(R.id.lv_route)).replaceAll("(?m)^([0-9]+|始|终)\n", "");
    }

    /**
     * Collects the payloads of ARRVAL_REMIND events posted while it is registered and ignores
     * every other event code; EventBus only calls public subscriber methods.
     */
    public static class Rides {
        final List<BusTakeRecordInfo> got = new ArrayList<>();

        @Subscribe
        public void on(CommonEvent<BusTakeRecordInfo> e) {
            if (e.code == EventCode.ARRVAL_REMIND) got.add(e.t);
        }
    }

    @Test
    public void lineShowsItsStationsFavouritesAndBoardsAtTheStation() {
        MITRouteDetailActivity a = open();
        assertEquals("1路", ((TextView) a.findViewById(R.id.tv_common_toptitle)).getText().toString());
        String shown = names(a);
        assertTrue(shown, shown.startsWith("北屯火车站\n北屯汽车客运站\n北屯公交总站\n市政府\n"));
        // Row 3 is the fourth station shown, 市政府, the station the intent from BusHub.detail names.
        shadowOf((ListView) a.findViewById(R.id.lv_route)).performItemClick(3);
        TestApp.waitFor(() -> a.lvPPW.getVisibility() == View.VISIBLE);
        // The popup must list exactly two lines at that station, 1路 then 2路, each followed by two
        // more lines of text.
        assertTrue(TestApp.text(a.lvPPW), TestApp.text(a.lvPPW).matches("1路\n.+\n.+\n2路\n.+\n.+\n"));

        // The favourite button toggles: the first tap stores one entry, and the second removes it,
        // leaving no list in the cache rather than an empty one.
        BusHub.click(a.findViewById(R.id.collect));
        assertEquals("已收藏！", ShadowToast.getTextOfLatestToast());
        List<?> saved = ACacheUtil.get(a).getAsList(MITRouteDetailActivity.TRAFFIC_COLLECTION);
        assertEquals(1, saved.size());
        BusHub.click(a.findViewById(R.id.collect));
        assertEquals("已取消收藏！", ShadowToast.getTextOfLatestToast());
        assertNull(ACacheUtil.get(a).getAsList(MITRouteDetailActivity.TRAFFIC_COLLECTION));

        // The subscriber is registered only around the tap so that it sees just this boarding, and
        // unregistering in finally keeps it off the shared default bus even when the tap throws.
        Rides rides = new Rides();
        EventBus.getDefault().register(rides);
        try {
            BusHub.click(a.findViewById(R.id.tv_geton));
        } finally {
            EventBus.getDefault().unregister(rides);
        }
        // One event is posted, carrying the station code "11" and direction "0" from the intent,
        // and boarding then finishes the screen.
        assertEquals(1, rides.got.size());
        assertEquals("11", rides.got.get(0).stacode);
        assertEquals("0", rides.got.get(0).dir);
        assertTrue(a.isFinishing());
    }

    @Test
    public void changeOfDirectionTurnsTheLineAround() {
        MITRouteDetailActivity a = open();
        // The line is reloaded for the other direction, so the test waits for dir to read "1"
        // before it checks the ends, which swap to 中医医院 → 北屯火车站.
        BusHub.click(a.findViewById(R.id.iv_change));
        TextView from = a.findViewById(R.id.tv_from);
        TestApp.waitFor(() -> "1".equals(a.dir));
        assertEquals("中医医院", from.getText().toString());
        assertEquals("北屯火车站", ((TextView) a.findViewById(R.id.tv_to)).getText().toString());
        assertTrue(names(a).startsWith("中医医院\n政务服务中心\n"));
    }

    @Test
    public void aStationWithoutLiveBusesShowsNoData() {
        MITRouteDetailActivity a = open();
        // The station code is changed before the tap, so the live query asks about a station the
        // server has no buses for.
        a.list.get(3).stacode = 99; // a station the live service knows nothing of
        shadowOf((ListView) a.findViewById(R.id.lv_route)).performItemClick(3);
        TestApp.waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, a.progressBar.getVisibility());
    }

    @Test
    public void aLineTheServiceDoesNotKnowClosesTheLoadingDialog() {
        // Built directly rather than through BusHub, so it is not in BusHub's list and must be
        // destroyed by the test itself; the server does not know route code 99999.
        ActivityController<MITRouteDetailActivity> line = Robolectric.buildActivity(MITRouteDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MITRouteDetailActivity.class)
                        .putExtra("Routecode", "99999").putExtra("Routename", "99路").putExtra("Dir", "0")).setup();
        // The test passes once the loading dialog stops showing.
        TestApp.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        line.destroy();
    }
}
