/*
 * Builds WebViewActivity under Robolectric and reads the title it shows and the last URL its
 * WebView was asked to load; Robolectric's WebView records that URL without fetching anything. The
 * first two tests start it through newIntent with a title and an address. The third starts it with
 * the URL_CLICK type and a url extra, as a feed link does, and expects the fixed post-detail
 * title.
 */
package com.solrino.cpass.module.firstpage.activities;

import com.solrino.cpass.TestApp;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.solrino.cpass.R;
import com.solrino.cpass.module.firstpage.fragments.FirstPageFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app browser, opened with a title and URL or by a feed link. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void opensTheUrlUnderItsTitleAndClosesFromTheBackArrow() {
        // Clicks are enabled before the back arrow is pressed at the end of this test.
        TestApp.enableClicks();
        Intent intent = WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), "天气", "http://127.0.0.1:1/page/weather/1");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("天气", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // The degree view beside the title stays hidden on this screen.
        assertEquals(View.GONE, web.findViewById(R.id.tv_degree).getVisibility());
        assertEquals("http://127.0.0.1:1/page/weather/1", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        web.findViewById(R.id.iv_toolbar_leftiv).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void comingBackKeepsThePageTheUserWentOnTo() {
        Intent intent = WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), "天气", "http://127.0.0.1:1/page/weather/1");
        ActivityController<WebViewActivity> web = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        WebView page = web.get().findViewById(R.id.web_view);
        // The page loads a second URL by itself; after stop, restart and resume the last loaded
        // URL is still that one, so coming back does not reload the intent's URL.
        page.loadUrl("http://127.0.0.1:1/page/weather/2");
        web.pause().stop().restart().start().resume();
        assertEquals("http://127.0.0.1:1/page/weather/2", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void feedLinkOpensAsPostDetail() {
        // Here the extras are put by key directly rather than through newIntent, and the title
        // comes from the type, not from an extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("type", WebViewActivity.URL_CLICK).putExtra("url", "http://127.0.0.1:1/page/msg/1");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("微博详情", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://127.0.0.1:1/page/msg/1", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
