/*
 * Checks the detail of one notice, opened as the first row of the notice list from
 * MIINotifyActivityTest. One test uses the PHONE user's read notice, which carries a reply. The
 * other uses a fresh report's notice, which only has text, and shows that opening it removes it
 * from the unread list on refresh. The status colour is compared with the done or undo colour
 * resource.
 */
package com.solrino.cpass.module.urban.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solrino.cpass.R;
import com.solrino.cpass.TestApp;
import com.solrino.cpass.module.urban.Urban;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** One notice with its report's state and the reply or notice text. */
@RunWith(RobolectricTestRunner.class)
public class MIINotifyDetailActivityTest extends Urban {

    private static MIINotifyDetailActivity openFirst(MIINotifyActivity notices) {
        ListView list = notices.findViewById(R.id.lv_notify);
        // Waits for at least one row, since the list fills after a server answer.
        TestApp.waitFor(() -> list.getCount() > 0);
        shadowOf(list).performItemClick(0);
        return next(notices, MIINotifyDetailActivity.class);
    }

    private static String shown(MIINotifyDetailActivity d, int... ids) {
        StringBuilder s = new StringBuilder();
        // The expected strings put a line break after each view's text, in the order the ids are
        // given.
        for (int id : ids) s.append(TestApp.text(d.findViewById(id)));
        return s.toString();
    }

    @Test
    public void aReplyShowsTheReportItsStateAndTheReply() {
        login(PHONE);
        MIINotifyActivity notices = MIINotifyActivityTest.notices();
        // The reply is on a notice that is already read, so the read filter is picked first.
        MIINotifyActivityTest.filter(notices, R.id.tv_type_read);
        MIINotifyDetailActivity detail = openFirst(notices);
        TextView status = detail.findViewById(R.id.tv_status);
        // The status fills in only after the detail's request answers, so the checks wait for it.
        TestApp.waitFor(() -> status.length() > 0);
        assertEquals("受理通知详情\n2025-05-20 09:12:30\n北屯广场东侧\n北屯广场地下商场出口垃圾堆放多日无人清理\n已完成\n"
                        + "2025-05-21 16:00:00\n已安排环卫人员清理完毕，感谢您的监督。\n",
                shown(detail, R.id.tv_common_toptitle, R.id.tv_time, R.id.tv_address, R.id.tv_content, R.id.tv_status,
                        R.id.tv_reply_time, R.id.tv_reply_content));
        assertEquals(detail.getResources().getColor(R.color.issue_status_done), status.getCurrentTextColor());
    }

    @Test
    public void aNoticeShowsItsTextAndIsNoLongerUnread() throws Exception {
        report("13700137004", "雨水井堵塞", "", "", "");
        login("13700137004");
        MIINotifyActivity notices = MIINotifyActivityTest.notices();
        MIINotifyDetailActivity detail = openFirst(notices);
        TextView status = detail.findViewById(R.id.tv_status);
        TestApp.waitFor(() -> status.length() > 0);
        assertEquals("未受理\n您反映的问题已收到，我们会尽快受理。\n", shown(detail, R.id.tv_status, R.id.tv_reply_content));
        assertEquals(detail.getResources().getColor(R.color.issue_status_undo), status.getCurrentTextColor());

        SwipeRefreshLayout refresh = notices.findViewById(R.id.rl_refresh);
        // Reads the private "mListener" of the SwipeRefreshLayout and calls it directly, which is
        // what a pull does.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(refresh, "mListener");
        pull.onRefresh();
        ListView list = notices.findViewById(R.id.lv_notify);
        // The list is still on its default unread filter, so the notice just opened no longer
        // appears.
        TestApp.waitFor(() -> list.getCount() == 0);
    }
}
