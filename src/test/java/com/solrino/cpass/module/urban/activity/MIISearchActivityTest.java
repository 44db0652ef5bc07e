/*
 * Opens the search screen from its two entry points, the "my reports" search bar and the notices
 * list, and submits a query. It checks that matching server rows are listed and that tapping a row
 * starts the matching detail screen with the row's entity as a serializable extra. Every test logs
 * in first, since both sources are the user's own data.
 */
package com.solrino.cpass.module.urban.activity;

import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;

import com.solrino.cpass.R;
import com.solrino.cpass.TestApp;
import com.solrino.cpass.module.urban.Urban;
import com.solrino.cpass.module.urban.bean.GetIssueListResult;
import com.solrino.cpass.module.urban.bean.GetIssueNotifyListResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Searching the user's own reports (from "my reports") or his notices (from the notices list). */
@RunWith(RobolectricTestRunner.class)
public class MIISearchActivityTest extends Urban {

    @Before
    public void login() {
        login(PHONE);
    }

    /** The search, as "my reports"' search bar opens it. */
    private static MIISearchActivity fromMyReports() {
        MIIntelligentUrbanActivity hub = hub();
        // The search bar belongs to the "personal" page of the hub.
        View bar = page(hub, "personal").findViewById(R.id.ll_search);
        // The bar stays hidden until the page has loaded, so it is tapped only once it is visible.
        TestApp.waitFor(() -> bar.getVisibility() == View.VISIBLE);
        tap(bar);
        return next(hub, MIISearchActivity.class);
    }

    private static ListView search(MIISearchActivity s, String text) {
        ((SearchView) s.findViewById(R.id.sv_search)).setQuery(text, true);
        // The list is returned at once and filled asynchronously, so callers wait on its count.
        return s.findViewById(R.id.lv_result);
    }

    @Test
    public void myReportsMatchingTheTextAreListedAndOpenTheirDetail() {
        MIISearchActivity s = fromMyReports();
        ListView found = search(s, "红绿灯");
        TestApp.waitFor(() -> found.getCount() == 1);
        String row = TestApp.text(found.getAdapter().getView(0, null, found));
        // The row must show both the report's content and its status text "处理中".
        assertEquals(true, row.contains("团结路口红绿灯损坏，早高峰拥堵") && row.contains("处理中"));

        shadowOf(found).performItemClick(0);
        Intent detail = shadowOf(s).getNextStartedActivity();
        assertEquals(MIIIssueDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The opened report is identified by its proId, passed under the "UrbanIssueInfo" extra.
        assertEquals("2", ((GetIssueListResult.ResultEntity) detail.getSerializableExtra("UrbanIssueInfo")).proId);
    }

    @Test
    public void noticesMatchingTheTextAreListedAndOpenTheirDetail() {
        // The notices list is opened through that test's own helper.
        MIINotifyActivity notices = MIINotifyActivityTest.notices();
        tap(notices.findViewById(R.id.ll_search));
        MIISearchActivity s = next(notices, MIISearchActivity.class);
        ListView found = search(s, "处理完成");
        TestApp.waitFor(() -> found.getCount() == 1);

        shadowOf(found).performItemClick(0);
        Intent detail = shadowOf(s).getNextStartedActivity();
        assertEquals(MIINotifyDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Notices travel under a different extra, "UrbanNotifyInfo", and are identified by id.
        assertEquals("1", ((GetIssueNotifyListResult.ResultEntity) detail.getSerializableExtra("UrbanNotifyInfo")).id);
    }

    @Test
    public void noMatchSaysSo() {
        MIISearchActivity s = fromMyReports();
        search(s, "没有这样的爆料");
        // Only the empty-state view is checked. It appears once the search answers with nothing.
        View empty = s.findViewById(R.id.tv_search_empty);
        TestApp.waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }
}
