/*
 * Checks the notice list of the hub's bell: the default unread filter, switching the read-state
 * drop-down, paging and the logged-out case. notices() and filter() are package-level so that
 * MIINotifyDetailActivityTest reuses them. Both wait for the latest dialog to close, which assumes
 * a loading dialog was shown for each request. Notices come from reports posted to the server for
 * fresh phone numbers, so each list starts at a known size.
 */
package com.solrino.cpass.module.urban.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.solrino.core.widget.RefreshLayout;
import com.solrino.cpass.R;
import com.solrino.cpass.TestApp;
import com.solrino.cpass.module.urban.Urban;
import com.solrino.cpass.module.urban.bean.GetIssueNotifyListResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The notices about the user's reports, unread first, filtered by read state. */
@RunWith(RobolectricTestRunner.class)
public class MIINotifyActivityTest extends Urban {

    /** The notices, as the hub's bell opens them. */
    static MIINotifyActivity notices() {
        MIIntelligentUrbanActivity hub = hub();
        tap(hub.findViewById(R.id.rl_notify));
        MIINotifyActivity notices = next(hub, MIINotifyActivity.class);
        // getLatestDialog is read without a null check, so opening the list must show a dialog.
        TestApp.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // "loading" until the first answer
        return notices;
    }

    /** Picks a read state from the drop-down and waits for its list. */
    static void filter(MIINotifyActivity notices, int choice) {
        tap(notices.findViewById(R.id.tv_type));
        // The drop-down appears after the first tap and hides after the second.
        assertEquals(View.VISIBLE, notices.findViewById(R.id.ll_type).getVisibility());
        tap(notices.findViewById(choice));
        assertEquals(View.GONE, notices.findViewById(R.id.ll_type).getVisibility());
        TestApp.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unreadNoticesShowFirstTheFilterSwitchesAndARowOpensItsDetail() throws Exception {
        report("13700137003", "树枝挡住路灯", "", "", "");
        login("13700137003");
        MIINotifyActivity notices = notices();
        ListView list = notices.findViewById(R.id.lv_notify);
        TestApp.waitFor(() -> list.getCount() == 1);
        assertEquals("未读", TestApp.text(notices.findViewById(R.id.tv_type)).trim());
        String row = TestApp.text(list.getAdapter().getView(0, null, list));
        // Only the start of the row is compared, because the rest of the row is not part of the
        // check.
        assertEquals(true, row.startsWith("爆料提交成功\n城市管理指挥中心\n"));

        filter(notices, R.id.tv_type_read);
        View hint = notices.findViewById(R.id.tv_refresh_hint);
        // An empty result shows the refresh hint rather than an empty list alone.
        TestApp.waitFor(() -> list.getCount() == 0 && hint.getVisibility() == View.VISIBLE);
        assertEquals("已读", TestApp.text(notices.findViewById(R.id.tv_type)).trim());
        filter(notices, R.id.tv_type_all);
        TestApp.waitFor(() -> list.getCount() == 1 && hint.getVisibility() == View.GONE);

        shadowOf(list).performItemClick(0);
        Intent detail = shadowOf(notices).getNextStartedActivity();
        assertEquals(MIINotifyDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row's entry travels to the detail screen as a serializable extra under
        // "UrbanNotifyInfo".
        assertEquals("爆料提交成功", ((GetIssueNotifyListResult.ResultEntity) detail.getSerializableExtra("UrbanNotifyInfo")).title);
    }

    @Test
    public void loggedOutTheServersReasonShows() {
        logout();
        MIINotifyActivity notices = notices();
        TestApp.waitFor(() -> notices.findViewById(R.id.tv_refresh_hint).getVisibility() == View.VISIBLE);
        // The server's reason for refusing is shown as a toast.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedNextPageIsAskedForAgain() throws Exception {
        // 21 reports are one more than the 20 rows of the first page seen below, so exactly one
        // row waits on a second page.
        for (int i = 1; i <= 21; i++) report("13900139183", "井盖缺失" + i, "", "", "");
        login("13900139183");
        MIINotifyActivity notices = notices();
        ListView list = notices.findViewById(R.id.lv_notify);
        TestApp.waitFor(() -> list.getCount() == 20);
        RefreshLayout pull = notices.findViewById(R.id.rl_refresh);
        logout(); // the server refuses the next page
        // Calls the refresh layout's private "loadData", which asks for the next page, because no
        // scroll happens here.
        ReflectionHelpers.callInstanceMethod(pull, "loadData");
        TestApp.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        login("13900139183");
        ReflectionHelpers.callInstanceMethod(pull, "loadData");
        // The footer is removed once the last page is in, and the list then holds all 21 rows.
        TestApp.waitFor(() -> list.getFooterViewsCount() == 0);
        assertEquals(21, list.getCount());
    }
}
