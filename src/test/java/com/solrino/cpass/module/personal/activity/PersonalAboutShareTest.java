/*
 * Robolectric tests for the About screen's manual update check and for AppShareActivity's list of
 * recommended apps, all against the TestApp CityServer stub. The apps(last) helper builds a
 * separate stub whose app list grows from the three shipped entries up to id last, which lets the
 * paging tests decide how many pages exist; TestApp.against runs the activity's setup against that
 * stub. Paging is driven by calling the list's private scroll listener and moving the selection to
 * the end, and the activity's private page field is read by reflection to see which page it
 * reached.
 */
package com.solrino.cpass.module.personal.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrino.cpass.R;
import com.solrino.cpass.TestApp;
import com.solrino.cpass.module.common.CommonWebActivity;
import com.solrino.cpass.utils.UpdateUtil;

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
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import stubs.server.CityServer;

import static com.solrino.cpass.module.personal.activity.PersonalAccounts.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About and the manual update check; recommended apps. */
@RunWith(RobolectricTestRunner.class)
public class PersonalAboutShareTest {

    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    /**
     * isDownLoading is static and one test sets it to true, so it is reset after every test.
     */
    @After
    public void noDownload() {
        UpdateUtil.isDownLoading = false;
    }

    @Test
    public void aboutShowsTheVersionAndFindsNoNewerOne() {
        MPAboutActivity about = Robolectric.buildActivity(MPAboutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MPAboutActivity.class)).setup().get();
        // The version name appears somewhere in the screen's visible text.
        assertTrue(TestApp.text(about.getWindow().getDecorView()).contains("1.0.1.170425-cityconnect"));
        tap(about.findViewById(R.id.tv_about_update));
        // The update check answers asynchronously, so the test waits for any toast before
        // comparing.
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已经是最新版本了", ShadowToast.getTextOfLatestToast());

        // With a download flagged as running, the check is refused at once with the busy toast.
        UpdateUtil.isDownLoading = true;
        tap(about.findViewById(R.id.tv_about_update));
        assertEquals("apk正在下载中...请稍候", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUpdateCheckAnsweredAfterTheAboutScreenClosedShowsNothing() throws Exception {
        ActivityController<MPAboutActivity> about = Robolectric.buildActivity(MPAboutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MPAboutActivity.class)).setup();
        // The check is started, then the screen is torn down before its answer can arrive.
        about.get().findViewById(R.id.tv_about_update).performClick();
        about.pause().stop().destroy();
        idleAWhile();
        // No toast after the answer arrives shows that the callback does nothing once the activity
        // is gone.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * About two seconds of real time in 20 ms sleeps, idling the main looper each round so a late
     * background answer gets delivered.
     */
    private static void idleAWhile() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** A stand-in whose shared apps run to id last: 3 shipped, the rest added. */
    private static CityServer apps(int last) throws Exception {
        return TestApp.serverOver(data -> {
            // Ids start at 4 because the stub already has apps 1 to 3; apps(26) therefore adds 23,
            // and any last below 4 adds none.
            for (int id = 4; id <= last; id++) {
                JsonObject app = new JsonObject();
                app.addProperty("id", id);
                app.addProperty("appName", "应用" + id);
                app.addProperty("appIconUrl", "{base}img/app" + id + ".png");
                app.addProperty("appDownloadUrl", "{base}page/app/" + id);
                app.addProperty("appIntroduce", "城市服务");
                app.addProperty("androidPackageName", "com.example.app" + id);
                data.getAsJsonArray("apps").add(app);
            }
        });
    }

    @Test
    public void sharedAppsOfferDownloadOrOpen() {
        // Installing com.example.parking is what makes the 城市停车 row offer 打开 instead of 下载.
        PackageInfo parking = new PackageInfo();
        parking.packageName = "com.example.parking";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(parking);
        AppShareActivity share = Robolectric.buildActivity(AppShareActivity.class,
                AppShareActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        ListView list = share.findViewById(R.id.lv_list);
        TestApp.waitFor(() -> list.getAdapter().getCount() == 3);
        String shown = TestApp.text(share.getWindow().getDecorView());
        assertTrue(shown, shown.contains("应用分享\n") && shown.contains("北屯公交\n实时公交到站查询\n下载\n")
                && shown.contains("城市停车\n附近停车场空位与缴费\n打开\n"));

        // Download on the uninstalled first app opens its download page in CommonWebActivity,
        // titled with the app name.
        tap(list.getChildAt(0).findViewById(R.id.tv_item_download));
        Intent web = shadowOf(share).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("北屯公交|" + TestApp.server().url() + "page/app/1",
                web.getStringExtra("TopTitle") + "|" + web.getStringExtra("Web"));

        // Tapping the third row opens the market page for that app's package name.
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals("market://details?id=com.example.health", shadowOf(share).getNextStartedActivity().getDataString());
    }

    @Test
    public void theEndOfTheListAsksForTheNextPageOnceAndNoMoreWhenNoneCame() throws Exception {
        // 26 apps: a second page of six, and an empty third.
        CityServer more = apps(26);
        AppShareActivity share = TestApp.against(more.url(), () -> Robolectric.buildActivity(AppShareActivity.class,
                AppShareActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get());
        ListView list = share.findViewById(R.id.lv_list);
        // The first page holds 20 apps.
        TestApp.waitFor(() -> list.getCount() == 20);
        // The listener is taken from ListView's private field so the test can report a touch drag,
        // which setSelection alone does not do.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        for (int end : new int[]{19, 25}) { // the user drags the list to its end, twice
            scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
            // Selecting the last row lets the listener see the end of the list: 19 is the last row
            // of page one, 25 the last of page two.
            list.setSelection(end);
            TestApp.waitFor(() -> list.getCount() == 26);
        }
        // Waiting gives any further request time to land, so the checks below would see an extra
        // page if one had been asked for.
        idleAWhile();
        more.stop();
        assertEquals(26, list.getCount());
        // page ends at 3: pages 2 and 3 were each asked for once, and the empty third page stopped
        // further requests.
        assertEquals(3, (int) ReflectionHelpers.getField(share, "page"));
    }

    @Test
    public void aSecondDragToTheEndWhileTheNextPageLoadsAsksForNoOther() throws Exception {
        // 45 apps: pages of 20, 20 and 5.
        CityServer more = apps(45);
        AppShareActivity share = TestApp.against(more.url(), () -> Robolectric.buildActivity(AppShareActivity.class,
                AppShareActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get());
        ListView list = share.findViewById(R.id.lv_list);
        TestApp.waitFor(() -> list.getCount() == 20);
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        for (int drag = 0; drag < 2; drag++) { // the list is laid out at its end, page 2 not yet in
            scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
            list.setSelection(19);
            // Measuring and laying out again makes the list report its end to the scroll listener
            // a second time while page 2 is still loading.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        }
        // Page 2 brings the count to 40.
        TestApp.waitFor(() -> list.getCount() >= 40);
        idleAWhile();
        more.stop();
        assertEquals(40, list.getCount());
        // page stays at 2, so the second drag started no request for page 3.
        assertEquals(2, (int) ReflectionHelpers.getField(share, "page"));
    }
}
