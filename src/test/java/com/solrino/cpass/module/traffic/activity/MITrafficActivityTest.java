/*
 * One Robolectric test of the bus hub activity. It builds the hub directly, waits for the wait tab
 * to list its lines, then taps the tab buttons and checks the pager page and each tab's empty
 * text. It ends with the back button. The controller is kept in a field so that close can destroy
 * it.
 */
package com.solrino.cpass.module.traffic.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.solrino.cpass.R;
import com.solrino.cpass.TestApp;
import com.solrino.cpass.module.traffic.fragment.BusHub;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The bus hub with its wait, ride and favourites tabs. */
@RunWith(RobolectricTestRunner.class)
public class MITrafficActivityTest {
    /**
     * Set by the test itself, not through BusHub, so closeAll would not reach it.
     */
    private ActivityController<MITrafficActivity> hub;

    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @After
    public void close() {
        hub.destroy();
    }

    @Test
    public void hubOpensOnTheWaitTabSwitchesTabsAndBackLeaves() {
        hub = Robolectric.buildActivity(MITrafficActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MITrafficActivity.class)).setup();
        MITrafficActivity a = hub.get();
        ListView lines = a.findViewById(R.id.lv_lines);
        // The wait tab fills its line list from the server after the hub is set up, so the test
        // waits before reading it.
        TestApp.waitFor(() -> lines.getCount() > 0);
        ViewPager pager = a.findViewById(R.id.vp_main_frags);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(TestApp.text(lines).startsWith("1路\n中医医院"));

        BusHub.click(a.findViewById(R.id.rl_take));
        assertEquals(1, pager.getCurrentItem());
        // Nothing has been boarded or saved as a favourite here, so the ride tab (page 1) and the
        // favourites tab (page 2) show their empty texts.
        assertTrue(TestApp.text(pager).contains("暂无乘车信息"));
        BusHub.click(a.findViewById(R.id.rl_collect));
        assertEquals(2, pager.getCurrentItem());
        assertTrue(TestApp.text(pager).contains("暂无收藏线路"));

        BusHub.click(a.findViewById(R.id.rl_wait));
        // Back on the wait tab, the back button finishes the hub.
        BusHub.click(a.findViewById(R.id.iv_back));
        assertTrue(a.isFinishing());
    }
}
