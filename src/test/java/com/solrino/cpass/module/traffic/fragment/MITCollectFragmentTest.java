/*
 * Robolectric tests of the favourites tab in the hub. A favourite is added from a line detail
 * screen or from the ride tab, and then the hub switches to the tab. They check the row text, the
 * intent a tap starts, and deletion in edit mode, which empties both the tab and the cache. Every
 * screen comes from BusHub, so closeAll tears all of them down.
 */
package com.solrino.cpass.module.traffic.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.solrino.core.utils.ACacheUtil;
import com.solrino.cpass.R;
import com.solrino.cpass.TestApp;
import com.solrino.cpass.module.traffic.activity.MITRouteDetailActivity;
import com.solrino.cpass.module.traffic.activity.MITrafficActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The favourite lines, from the line detail and from the ride tab. */
@RunWith(RobolectricTestRunner.class)
public class MITCollectFragmentTest {
    /**
     * Only kept for the test, since BusHub.closeAll destroys the hub.
     */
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
    public void favouriteFromTheLineIsListedOpensTheLineAndIsDeletedInEditMode() {
        hub = BusHub.open();
        MITrafficActivity a = hub.get();
        // The detail screen opens alongside the hub, and its favourite is read by the tab when the
        // tab is switched to.
        BusHub.click(BusHub.detail().findViewById(R.id.collect));
        BusHub.click(a.findViewById(R.id.rl_collect));
        View tab = BusHub.fragment(a, MITCollectFragment.class).getView();
        ListView list = tab.findViewById(R.id.lv_collect);
        // A row shows the line, its first station, an arrow and its last station.
        assertEquals("1路\n北屯火车站\n → \n中医医院\n", TestApp.text(list));

        shadowOf(list).performItemClick(0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("10001", detail.getStringExtra("Routecode"));
        assertEquals("0", detail.getStringExtra("Dir"));

        BusHub.click(tab.findViewById(R.id.tv_edit));
        // In edit mode a tap on the row deletes it rather than opening the line.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Runs work posted up to three seconds ahead on the main looper, so the delete is complete
        // before the empty view and the cache are checked.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_none).getVisibility());
        // Removing the last favourite removes the list from the cache instead of leaving it empty.
        assertNull(ACacheUtil.get(a).getAsList(MITCollectFragment.TRAFFIC_COLLECTION));
    }

    @Test
    public void aFavouriteAddedAfterDeletingTheLastOpensTheLine() {
        hub = BusHub.open();
        MITrafficActivity a = hub.get();
        MITRouteDetailActivity line = BusHub.detail();
        BusHub.click(line.findViewById(R.id.collect));
        BusHub.click(a.findViewById(R.id.rl_collect));
        View tab = BusHub.fragment(a, MITCollectFragment.class).getView();
        ListView list = tab.findViewById(R.id.lv_collect);
        BusHub.click(tab.findViewById(R.id.tv_edit));
        list.performItemClick(list.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        // The same detail screen adds the line again after the list was emptied in edit mode; a
        // tap must then open the line, so the tab is no longer in edit mode.
        BusHub.click(line.findViewById(R.id.collect));
        shadowOf(list).performItemClick(0);
        assertNotNull("the tap deleted the line", shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void favouriteFromTheRideTabOpensTheLineWithItsStations() {
        hub = BusHub.open();
        MITrafficActivity a = hub.get();
        // Boards 1路 and saves it as a favourite with the ride tab's own button.
        BusHub.click(BusHub.board(a).getView().findViewById(R.id.iv_collect));
        assertEquals("已收藏！", ShadowToast.getTextOfLatestToast());
        BusHub.click(a.findViewById(R.id.rl_collect));
        ListView list = BusHub.fragment(a, MITCollectFragment.class).getView().findViewById(R.id.lv_collect);
        shadowOf(list).performItemClick(0);
        // The started intent is opened through BusHub.detail, so the line loads its six stations
        // and is destroyed after the test.
        ListView stations = BusHub.detail(shadowOf(a).getNextStartedActivity()).findViewById(R.id.lv_route);
        assertEquals(6, stations.getCount());
    }
}
