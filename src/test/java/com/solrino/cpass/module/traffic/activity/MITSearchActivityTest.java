/*
 * Robolectric tests of the bus line search screen, run against the test server. Each test opens
 * the screen with an intent that may carry a quick route in MITWaitFragment.EXTRA_BUS, types
 * queries into the SearchView, and checks the result list, the search history kept in ACache and
 * the intent that a result row starts. One test replaces the screen's server field with a proxy
 * that holds back one reply, to show that a late answer does not overwrite newer results. Every
 * test calls open, which sets the controller that close destroys.
 */
package com.solrino.cpass.module.traffic.activity;

import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;

import com.solrino.core.utils.ACacheUtil;
import com.solrino.cpass.R;
import com.solrino.cpass.TestApp;
import com.solrino.cpass.module.traffic.bean.SearchRouteResult;
import com.solrino.cpass.module.traffic.net.TrafficService;
import com.solrino.cpass.module.traffic.fragment.MITWaitFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Call;
import retrofit2.Callback;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Bus line search with its history. */
@RunWith(RobolectricTestRunner.class)
public class MITSearchActivityTest {

    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    /**
     * Set by open and destroyed after each test.
     */
    private ActivityController<MITSearchActivity> search;

    @After
    public void close() {
        search.destroy();
    }

    private MITSearchActivity open(String quickRoute) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MITSearchActivity.class);
        if (quickRoute != null) {
            intent.putExtra(MITWaitFragment.EXTRA_BUS, quickRoute);
        }
        // setup takes the activity through create, start and resume, so a quick route in the
        // intent is searched straight away.
        search = Robolectric.buildActivity(MITSearchActivity.class, intent).setup();
        return search.get();
    }

    @Test
    public void quickRouteSearchesListsBothDirectionsAndOpensTheLine() {
        MITSearchActivity a = open("1路");
        ListView results = a.findViewById(R.id.lv_result);
        TestApp.waitFor(() -> results.getCount() == 2);
        assertEquals("1路\n1路\n", TestApp.text(results));
        // The quick route is recorded in the history, just as a typed search would be.
        assertEquals(Arrays.asList("1路"), ACacheUtil.get(a).getAsList(MITSearchActivity.TRAFFIC_SEARCH_HISTORY));

        // Row 1 is the second direction: Dir "1", running from 中医医院 to 北屯火车站, the reverse of the
        // ends BusHub.detail uses.
        shadowOf(results).performItemClick(1);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(MITRouteDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("10001", detail.getStringExtra("Routecode"));
        assertEquals("1", detail.getStringExtra("Dir"));
        assertEquals("中医医院", detail.getStringExtra("Firstname"));
        assertEquals("北屯火车站", detail.getStringExtra("Lastname"));
    }

    @Test
    public void aLineNotFoundLeavesNoLinesOfTheSearchBefore() {
        // 10路 is searched first so that the list holds rows from an earlier search before an
        // unknown line is typed.
        MITSearchActivity a = open("10路");
        ListView results = a.findViewById(R.id.lv_result);
        TestApp.waitFor(() -> results.getCount() == 2);
        ((SearchView) a.findViewById(R.id.sv_search)).setQuery("8路", false);
        ListView history = a.findViewById(R.id.lv_history);
        TestApp.waitFor(() -> history.getVisibility() == View.VISIBLE);
        // After 8路 finds nothing, the history shows and the result list is hidden and emptied,
        // with no rows of 10路 left behind.
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(0, results.getCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aLateReplyForTheShorterTextLeavesTheLinesOfTheNewer() throws Exception {
        MITSearchActivity a = open(null);
        // The real service is kept both to forward every other query and to fetch the held-back
        // reply later.
        TrafficService real = a.server;
        Callback<List<SearchRouteResult>>[] late = new Callback[1];
        // The search for "1" is held back; its reply is given only once "10"'s lines show.
        a.server = (TrafficService) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{TrafficService.class},
                (p, m, args) -> !"1".equals(args[0]) ? m.invoke(real, args)
                        : Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Call.class}, (c, cm, cargs) -> {
                    // Only enqueue is caught, and its callback is stored without being called;
                    // every other Call method returns null, so the search for "1" stays open until
                    // the test answers it.
                    if (cm.getName().equals("enqueue")) late[0] = (Callback<List<SearchRouteResult>>) cargs[0];
                    return null;
                }));
        SearchView search = a.findViewById(R.id.sv_search);
        search.setQuery("1", false);
        // Typing "10" right after "1" starts a second search while the first is still unanswered.
        search.setQuery("10", false);
        ListView results = a.findViewById(R.id.lv_result);
        TestApp.waitFor(() -> results.getCount() == 2);
        // The real reply for "1" is fetched synchronously with execute and handed to the held
        // callback only after the two rows of 10路 are shown.
        Call<List<SearchRouteResult>> slow = real.searchRoute("1");
        late[0].onResponse(slow, slow.execute());
        // Runs whatever the late reply posted to the main thread before the list is read.
        ShadowLooper.idleMainLooper();
        assertEquals("10路\n10路\n", TestApp.text(results));
    }

    @Test
    public void inputOtherThanHanziLettersAndDigitsIsRefused() {
        MITSearchActivity a = open(null);
        SearchView search = a.findViewById(R.id.sv_search);
        // The hyphen makes the query invalid, so a toast is shown and nothing is written to the
        // history.
        search.setQuery("1-路", true);
        assertEquals("搜索内容必须是中文，数字或字母", ShadowToast.getTextOfLatestToast());
        assertNull(ACacheUtil.get(a).getAsList(MITSearchActivity.TRAFFIC_SEARCH_HISTORY));
    }

    @Test
    public void historyKeepsTheEightNewestAndItsLastRowClearsIt() {
        MITSearchActivity a = open(null);
        SearchView search = a.findViewById(R.id.sv_search);
        // Ten submits, with 2路 twice. The history is kept newest first, at most eight entries, and
        // a repeat moves to the front. After 9路 the list is 9路…2路, with 1路 dropped as the oldest,
        // and the second 2路 then moves to the front without adding a row.
        for (String q : "1路 2路 3路 4路 5路 6路 7路 8路 9路 2路".split(" ")) {
            search.setQuery(q, true);
        }
        List<String> kept = ACacheUtil.get(a).getAsList(MITSearchActivity.TRAFFIC_SEARCH_HISTORY);
        assertEquals(Arrays.asList("2路", "9路", "8路", "7路", "6路", "5路", "4路", "3路"), kept);
        ListView history = a.findViewById(R.id.lv_history);
        // Nine rows: the eight entries and one last row after them.
        assertEquals(9, history.getCount());

        // Tapping that last row, index 8, empties the list and removes the history from the cache,
        // leaving no list at all.
        shadowOf(history).performItemClick(8);
        assertEquals(0, history.getCount());
        assertNull(ACacheUtil.get(a).getAsList(MITSearchActivity.TRAFFIC_SEARCH_HISTORY));
    }
}
