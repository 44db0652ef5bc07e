/*
 * Exercises the hub's two pages, "global" for everyone's reports and "personal" for the user's
 * own, while logged out, on logging in, when paging and when left before a request answers.
 * page(hub, tag) returns a page's view by its tag. The grid's scroll listener and the page
 * fragment's isRequestingData flag are read through reflection, since the screen exposes neither,
 * and paging is driven by calling the listener directly.
 */
package com.solrino.cpass.module.urban.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import com.solrino.cpass.R;
import com.solrino.cpass.TestApp;
import com.solrino.cpass.module.personal.activity.MPLoginActivity;
import com.solrino.cpass.module.urban.Urban;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The citizen reports hub, everyone's reports and the user's own. */
@RunWith(RobolectricTestRunner.class)
public class MIIntelligentUrbanActivityTest extends Urban {

    @Test
    public void loggedOutSeesEveryReportAndLogsInFromMyReportsToSeeHisOwn() {
        // Starts logged out so that the hub opens without the user's reports.
        logout();
        MIIntelligentUrbanActivity hub = hub();
        GridView global = page(hub, "global").findViewById(R.id.grid_view);
        TestApp.waitFor(() -> global.getCount() > 0);
        String shown = TestApp.text(global);
        // Each grid cell reads as content, newline, time, newline.
        assertTrue(shown, shown.contains("额河公园行道树倒伏挡住人行道\n2025-06-03 19:40:02\n"));
        assertTrue(shown, shown.contains("北屯广场地下商场出口垃圾堆放多日无人清理"));
        // The "+" button is hidden while logged out.
        assertEquals(View.GONE, hub.findViewById(R.id.iv_add).getVisibility());

        View mine = page(hub, "personal");
        // Logged out, the personal page shows only the prompt and the login button.
        assertEquals("登录后查看我的爆料\n登录\n", TestApp.text(mine));
        // The button with id bt_search is the one that starts the login screen here.
        tap(mine.findViewById(R.id.bt_search));
        MPLoginActivity login = next(hub, MPLoginActivity.class);
        ((TextView) login.findViewById(R.id.et_login_user)).setText(PHONE);
        ((TextView) login.findViewById(R.id.et_login_passwd)).setText("123456");
        tap(login.findViewById(R.id.btn_login));
        // The login finishes itself once the server accepts it.
        TestApp.waitFor(login::isFinishing);
        // The same page view is reused: after login it reloads in place with the user's reports.
        GridView own = mine.findViewById(R.id.grid_view);
        TestApp.waitFor(() -> own.getCount() > 0);
        shown = TestApp.text(own);
        // Only the user's own report is listed, with none of the global ones.
        assertTrue(shown, shown.contains("团结路口红绿灯损坏，早高峰拥堵") && !shown.contains("额河公园"));
        assertEquals(View.GONE, mine.findViewById(R.id.login).getVisibility());

        // The login opens the hub again: with "+" and the red point of unread notices.
        MIIntelligentUrbanActivity again = next(login, MIIntelligentUrbanActivity.class);
        TestApp.waitFor(() -> again.findViewById(R.id.iv_redpoint).getVisibility() == View.VISIBLE
                && again.findViewById(R.id.iv_add).getVisibility() == View.VISIBLE); // "+" is hidden while a list loads
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilThereIsNoMore() {
        logout();
        MIIntelligentUrbanActivity hub = hub();
        GridView grid = page(hub, "global").findViewById(R.id.grid_view);
        TestApp.waitFor(() -> grid.getCount() > 0);
        int count = grid.getCount();
        // AbsListView keeps its listener in the private field mOnScrollListener, and holding it
        // lets the test fire scroll states without real flings.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(grid, "mOnScrollListener");

        // The main looper is idled after setSelection so that the grid's last visible position is
        // up to date before the idle event.
        grid.setSelection(count - 1); // the user scrolls to the end
        ShadowLooper.idleMainLooper();
        // An idle state at the end of the grid asks for the next page, and the footer shows while
        // that request runs.
        scroll.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(View.VISIBLE, page(hub, "global").findViewById(R.id.footer).getVisibility());
        // The footer is hidden again once the page request returns.
        TestApp.waitFor(() -> page(hub, "global").findViewById(R.id.footer).getVisibility() == View.GONE);
        // A second idle at the end finds no more pages: it toasts "no more data", and the grid
        // still holds its first count.
        scroll.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(count, grid.getCount());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the next page request stop with the "check network settings"
        // toast before anything is sent.
        shadowOf(cm).setActiveNetworkInfo(null);
        scroll.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals("请检查网络设置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingBeforeTheListAnswersIsNoCrash() throws Exception {
        logout();
        // Port 0 lets the system pick a free port. The OS accepts the connection, but nothing ever
        // reads or answers it.
        ServerSocket silent = new ServerSocket(0); // takes the list's request and never answers
        // TestApp.against runs hub() with the server address pointed at the silent socket.
        MIIntelligentUrbanActivity hub = TestApp.against("http://127.0.0.1:" + silent.getLocalPort() + "/", Urban::hub);
        // The "global" fragment is found by the "tag" argument it was created with.
        Fragment global = hub.getSupportFragmentManager().getFragments().stream()
                .filter(page -> "global".equals(page.getArguments().getString("tag"))).findFirst().get();
        // Every activity is closed while the list request is still waiting.
        closeAll();
        // Closing the socket ends the pending request with an error that arrives after the screens
        // are gone.
        silent.close(); // the connection drops after the user has left
        // Until the list's request has had its answer.
        TestApp.waitFor(() -> !(boolean) ReflectionHelpers.getField(global, "isRequestingData"));
    }
}
