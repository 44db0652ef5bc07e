/*
 * Covers the work guide screens. MIConvenienceActivity shows its categories in three tabs, and
 * each tab's ListView is read through its fragment. The tests compare every row's text and check
 * that clicking a category opens MICWorkGuideListActivity and clicking a guide opens
 * CommonWebActivity. openFirstCategory chains the first step for the second test.
 */
package com.solrino.cpass.module.convenience;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.solrino.cpass.R;
import com.solrino.cpass.TestApp;
import com.solrino.cpass.module.common.CommonWebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The work guide categories in three tabs; one category's guides. */
@RunWith(RobolectricTestRunner.class)
public class WorkGuideTest {

    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    /**
     * Assumes getFragments lists the tab fragments in tab order, so index i is the i-th tab's
     * list.
     */
    private static ListView tab(MIConvenienceActivity a, int i) {
        List<Fragment> tabs = a.getSupportFragmentManager().getFragments();
        return tabs.get(i).getView().findViewById(R.id.lv_list);
    }

    /**
     * Each row view is built from the adapter directly, so rows count even when they are not laid
     * out; text() gives one line per non-empty TextView in the row.
     */
    private static String rows(ListView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) s.append(TestApp.text(list.getAdapter().getView(i, null, list)));
        return s.toString();
    }

    /**
     * Returns the intent that a click on the first category's row starts, for building the guide
     * list from it.
     */
    private static Intent openFirstCategory() {
        MIConvenienceActivity a = Robolectric.buildActivity(MIConvenienceActivity.class).setup().get();
        ListView person = tab(a, 0);
        TestApp.waitFor(() -> person.getAdapter().getCount() > 0);
        person.performItemClick(null, 0, 0);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void categoriesAreSplitIntoTheirTabs() {
        MIConvenienceActivity a = Robolectric.buildActivity(MIConvenienceActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.tabs);
        // The three tab titles are concatenated with no separators and compared as one string.
        assertEquals("个人企业网上办事", "" + tabs.getTabAt(0).getText() + tabs.getTabAt(1).getText() + tabs.getTabAt(2).getText());
        ListView person = tab(a, 0);
        TestApp.waitFor(() -> person.getAdapter().getCount() > 0);
        // The loading dialog must be dismissed once the first tab's data has arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Each category row gives two lines, its name and then its description.
        assertEquals("户籍办理\n户口迁移、身份证\n婚姻登记\n结婚、离婚登记\n", rows(person));
        assertEquals("企业开办\n设立登记、刻章\n税务办理\n发票、纳税申报\n", rows(tab(a, 1)));
        assertEquals("网上预约\n窗口办事预约\n", rows(tab(a, 2)));
        // A click on the second category row must start the guide list.
        person.performItemClick(null, 1, 1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MICWorkGuideListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void guideListShowsTheCategorysGuidesAndOpensOne() {
        MICWorkGuideListActivity a = Robolectric.buildActivity(MICWorkGuideListActivity.class, openFirstCategory()).setup().get();
        // The guide list takes its title from the category it was opened with.
        assertEquals("户籍办理", TestApp.text(a.findViewById(R.id.tv_common_toptitle)).trim());
        ListView list = a.findViewById(R.id.lv_list);
        TestApp.waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals("市内户口迁移办理指南\n居民身份证换领指南\n新生儿入户办理指南\n", rows(list));
        // Clicking the second guide must start CommonWebActivity with that guide's title and its
        // page URL on the server.
        list.performItemClick(null, 1, 1);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("居民身份证换领指南", web.getStringExtra("TopTitle"));
        assertEquals(TestApp.server().url() + "page/guide/2", web.getStringExtra("Web"));
    }
}
