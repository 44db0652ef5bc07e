/*
 * Tests the violation query screen under Robolectric against the test server. search fills in the
 * plate, frame and engine fields. It then types either the captcha the VerifyView currently shows
 * or a given text, and presses search through click, which idles the main looper so the click's
 * posted work runs. detailOpened waits for the asynchronous query to start the detail screen and
 * returns that Intent; tests use it to build BreakRuleDetailActivity. A successful search adds the
 * plate to a history grid that outlives a single activity instance, and the last test empties it.
 */
package com.solrino.cpass.module.firstpage.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.solrino.cpass.R;
import com.solrino.cpass.TestApp;
import com.solrino.cpass.net.NetService;
import com.solrino.cpass.widget.VerifyView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The violation query, its checks, captcha and history, and the details it opens. */
@RunWith(RobolectricTestRunner.class)
public class BreakRuleActivityTest {

    /**
     * Runs once before the tests, so every query below goes to the same server.
     */
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    private BreakRuleActivity open() {
        // Built from the activity's own newIntent, so any extras it sets are present; setup()
        // brings the activity to resumed.
        return Robolectric.buildActivity(BreakRuleActivity.class,
                BreakRuleActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    /** Fills the form as a user does, types the shown captcha (or the given text) and presses search. */
    private static void search(BreakRuleActivity a, String plate, String frame, String engine, String captcha) {
        ((EditText) a.findViewById(R.id.ed_car_num)).setText(plate);
        ((EditText) a.findViewById(R.id.ed_car_reg_num)).setText(frame);
        ((EditText) a.findViewById(R.id.ed_car_engine)).setText(engine);
        // A null captcha means typing what the VerifyView generated, which the form accepts; any
        // other text is typed as given, to exercise the captcha check.
        VerifyView ver = a.findViewById(R.id.tv_ver);
        ((EditText) a.findViewById(R.id.ed_ver_num)).setText(captcha != null ? captcha : ver.getCode());
        click(a.findViewById(R.id.bt_search));
    }

    /** A click, then the main looper runs what it posted (ButterKnife's click listeners re-enable there). */
    private static void click(android.view.View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Intent detailOpened(BreakRuleActivity a) {
        // The query answers on another thread, so the test polls with peek, which leaves the
        // intent queued. getNextStartedActivity then removes it, so the next call waits for a new
        // intent.
        TestApp.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void searchShowsTheCarsViolations() {
        BreakRuleActivity a = open();
        // The prefix shown when the screen opens is what the typed plate is joined to in the
        // detail title.
        assertEquals("新", TestApp.text(a.findViewById(R.id.tv_lsprefix)).trim());
        // The plate is typed in lower case; the detail title shows it upper-cased after the
        // prefix, while the history keeps it as typed.
        search(a, "j12345", "4321", "", null);
        Intent detail = detailOpened(a);
        BreakRuleDetailActivity d = Robolectric.buildActivity(BreakRuleDetailActivity.class, detail).setup().get();
        assertEquals("新J12345", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        // Count, points and fine come from three separate views joined with nothing between them,
        // so the expected text reads 2次, then 6分, then 350元.
        assertEquals("2次6分350元", ((TextView) d.findViewById(R.id.tv_count)).getText() + ""
                + ((TextView) d.findViewById(R.id.tv_score)).getText() + ((TextView) d.findViewById(R.id.tv_price)).getText());
        ListView rows = d.findViewById(R.id.lv_break_rule);
        // Row 0 is built fresh with a null convertView; only the end of its text is checked, which
        // holds the points and fine of that violation.
        assertTrue(TestApp.text(rows.getAdapter().getView(0, null, rows)).endsWith("扣6分，罚款200元\n"));
        GridView history = a.findViewById(R.id.gridLayout);
        assertEquals("新j12345", ((TextView) history.getAdapter().getView(0, null, history)).getText().toString());
    }

    private static String toastAfter(BreakRuleActivity a, String plate, String frame, String engine, String captcha) {
        search(a, plate, frame, engine, captcha);
        // The toast appears after the query answers, so it is polled for. The wait ends at the
        // first toast of any kind, so it relies on no earlier toast in the same test.
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void detailsOfACarWithoutViolationsShowZeroAndClose() {
        BreakRuleActivity a = open();
        // A car the server knows, with no violations, still opens the detail screen.
        search(a, "J8T806", "2806", "0806123", null);
        BreakRuleDetailActivity d = Robolectric.buildActivity(BreakRuleDetailActivity.class, detailOpened(a)).setup().get();
        // The whole content text is compared, which pins every view's text and its layout order:
        // title, zero count, zero points, zero fine, then the empty-list message.
        assertEquals("新J8T806\n0次\n0分\n0元\n暂无违章记录\n", TestApp.text(d.findViewById(android.R.id.content)));
        // The toolbar's left arrow finishes the detail activity.
        click(d.findViewById(R.id.iv_toolbar_leftiv));
        assertTrue(d.isFinishing());
    }

    @Test
    public void aSearchFailingWithoutAMessageSaysTheRequestFailed() {
        BreakRuleActivity a = open();
        // mNetService is swapped for a proxy whose every method returns an Observable that fails
        // at once. A SocketTimeoutException built without a message leaves the screen only its
        // generic failure text.
        ReflectionHelpers.setField(a, "mNetService", Proxy.newProxyInstance(NetService.class.getClassLoader(),
                new Class<?>[]{NetService.class}, (proxy, method, args) -> Observable.error(new SocketTimeoutException())));
        assertEquals("请求失败", toastAfter(a, "j12345", "4321", "", null));
    }

    @Test
    public void formChecksRunInOrderAndSendNothing() {
        BreakRuleActivity a = open();
        // Each search stops at the first failing check: empty plate, then empty frame number, then
        // a captcha that does not match. The engine field is empty all three times but is never
        // reported, so the default prefix does not require it.
        search(a, "", "", "", null);
        assertEquals("车牌号为空", ShadowToast.getTextOfLatestToast());
        search(a, "J12345", "", "", null);
        assertEquals("识别号为空", ShadowToast.getTextOfLatestToast());
        search(a, "J12345", "4321", "", "????");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // None of the three searches reached the server, so no detail screen was started.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void provincePickerSetsThePrefixAndWhatIsRequired() {
        BreakRuleActivity a = open();
        click(a.findViewById(R.id.tv_lsprefix));
        // The province list is a fragment added under the tag citydialog; its ListView is found
        // inside that fragment's view.
        ListView list = a.getFragmentManager().findFragmentByTag("citydialog").getView().findViewById(R.id.list);
        int guangdong = 0;
        while (!"广东".equals(list.getAdapter().getItem(guangdong))) guangdong++;
        // The row is built fresh with a null convertView, and its ll_car_item is clicked as a user
        // would click it.
        list.getAdapter().getView(guangdong, null, list).findViewById(R.id.ll_car_item).performClick();
        // 300 ms of main looper time lets delayed work after the pick run before the prefix is
        // read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals("粤", ((TextView) a.findViewById(R.id.tv_lsprefix)).getText().toString());
        // With this prefix the engine field becomes required, so a search that would pass with the
        // default prefix now stops at the engine check.
        assertEquals("后六位（必填）", ((EditText) a.findViewById(R.id.ed_car_engine)).getHint().toString());
        search(a, "B12345", "123456", "", null);
        assertEquals("发动机号为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownCarAsksToCheckTheInput() {
        BreakRuleActivity a = open();
        // The server does not know this plate; the screen asks the user to check the input and
        // starts no detail screen.
        assertEquals("请检查输入信息是否有误", toastAfter(a, "J99999", "4321", "", null));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void historyTapSearchesAgainAndTrashEmptiesIt() {
        BreakRuleActivity a = open();
        search(a, "J12345", "4321", "1234567", null);
        detailOpened(a);
        ((EditText) a.findViewById(R.id.ed_ver_num)).setText("");
        GridView history = a.findViewById(R.id.gridLayout);
        // performItemClick with a null view at position 0 runs the grid's item click listener for
        // the first history entry.
        history.performItemClick(null, 0, 0);
        Intent again = detailOpened(a);
        // The detail title extra holds the prefix and the plate in upper case, as the first search
        // produced.
        assertEquals("新J12345", again.getStringExtra("break title"));

        click(a.findViewById(R.id.iv_delete));
        // The trash icon asks for confirmation first; pressing the positive button performs the
        // delete.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除查询记录吗？", shadowOf(confirm).getMessage().toString());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, history.getAdapter().getCount());
        // A newly opened screen also shows an empty history, so the delete reached the stored
        // records and not only this adapter.
        assertEquals(0, open().<GridView>findViewById(R.id.gridLayout).getAdapter().getCount());
    }
}
