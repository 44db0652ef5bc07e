/*
 * Follows a work guide from its category's list into CommonWebActivity, checking the title and the
 * page URL it loads. It then calls turnToOtherWeb directly, as the page's bridge would, and checks
 * the intent that starts a second CommonWebActivity with the given title and URL.
 */
package com.solrino.cpass.module.common;

import android.content.Intent;
import android.webkit.WebView;

import com.solrino.cpass.R;
import com.solrino.cpass.TestApp;
import com.solrino.cpass.module.convenience.MICWorkGuideListActivity;
import com.solrino.cpass.module.convenience.bean.WorkGuideTypeInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.widget.ListView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The web page of a work guide, and the page's bridge that opens another page. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebActivityTest {

    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void guidePageLoadsUnderItsTitleAndItsBridgeOpensAnother() {
        WorkGuideTypeInfo type = new WorkGuideTypeInfo();
        type.id = 2;
        type.typeName = "婚姻登记";
        // The category is carried in the intent under the key the list activity reads; id 2
        // selects that category's guides from the server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MICWorkGuideListActivity.class).putExtra("WorkGuideTypeInfo", type);
        MICWorkGuideListActivity list = Robolectric.buildActivity(MICWorkGuideListActivity.class, intent).setup().get();
        ListView rows = list.findViewById(R.id.lv_list);
        // The guides arrive asynchronously, so the looper is pumped until the adapter has rows.
        TestApp.waitFor(() -> rows.getAdapter().getCount() > 0);
        // A click on row 0 with no row view is enough for the list's item listener.
        rows.performItemClick(null, 0, 0);

        // Robolectric only records the started intent, so the web screen is built from it
        // explicitly.
        CommonWebActivity a = Robolectric.buildActivity(CommonWebActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // text() ends each line with a newline, so trim leaves just the title.
        assertEquals("结婚登记办理指南", TestApp.text(a.findViewById(R.id.tv_common_toptitle)).trim());
        WebView web = a.findViewById(R.id.wv_geographic_web);
        assertEquals(TestApp.server().url() + "page/guide/4", shadowOf(web).getLastLoadedUrl());

        a.turnToOtherWeb("材料清单", TestApp.server().url() + "page/guide/1");
        Intent other = shadowOf(a).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), other.getComponent().getClassName());
        // The new intent carries the title under TopTitle and the URL under Web, the same extras
        // the web screen was opened with above.
        assertEquals("材料清单", other.getStringExtra("TopTitle"));
        assertEquals(TestApp.server().url() + "page/guide/1", other.getStringExtra("Web"));
    }
}
