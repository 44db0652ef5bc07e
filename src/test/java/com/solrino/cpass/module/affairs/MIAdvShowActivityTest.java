/*
 * Follows the home banner into the advert screen. The test opens the main screen through
 * FirstPageFragmentTest's helpers, waits for the banner pages, clicks the first one, then builds
 * MIAdvShowActivity from the intent the click started. It checks the advert's title, the URL its
 * WebView loads, and that the refresh button reloads the page once.
 */
package com.solrino.cpass.module.affairs;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import com.solrino.cpass.R;
import com.solrino.cpass.TestApp;
import com.solrino.cpass.module.firstpage.fragments.FirstPageFragment;
import com.solrino.cpass.module.firstpage.fragments.FirstPageFragmentTest;
import com.solrino.cpass.module.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.CityServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The advert page opened from the home banner. */
@RunWith(RobolectricTestRunner.class)
public class MIAdvShowActivityTest {
    /**
     * Kept from server() so the expected page URL can be built from its base URL.
     */
    private static CityServer server;

    @BeforeClass
    public static void startServer() {
        server = TestApp.server();
    }

    @Test
    public void bannerAdvertOpensItsPageUnderItsTitle() {
        // The home header asks for location, so it is granted before the main screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Turned on again here so that a click posted in an earlier test cannot block this banner
        // click.
        TestApp.enableClicks();
        MainActivity main = FirstPageFragmentTest.open();
        FirstPageFragment home = FirstPageFragmentTest.home(main);
        // The banner's first child is taken as its ViewPager.
        ViewPager pages = (ViewPager) home.advCBnr.getChildAt(0);
        // The banner is filled from the server asynchronously, so the test waits until the pager
        // has an adapter and a page.
        TestApp.waitFor(() -> pages.getAdapter() != null && pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();

        MIAdvShowActivity adv = Robolectric.buildActivity(MIAdvShowActivity.class, intent).setup().get();
        assertEquals("额河滨河骑行季开幕", ((TextView) adv.findViewById(R.id.tv_common_toptitle)).getText().toString());
        WebView web = adv.findViewById(R.id.wv_common_web);
        // The page URL is the server's base URL followed by the advert's path.
        assertEquals(server.url() + "page/adv/1", shadowOf(web).getLastLoadedUrl());
        adv.findViewById(R.id.iv_web_refresh).performClick();
        // Robolectric's WebView records reload calls, so one click must count exactly one.
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }
}
