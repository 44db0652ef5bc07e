/*
 * Tests the home tab of MainActivity under Robolectric against the shared CityServer, and provides
 * helpers other test classes reuse. open builds the main activity; openOffline builds it pointed
 * at a loopback address where every load is expected to fail. home returns the first fragment,
 * click presses the parent of any view with an exact text, and feed selects an inner feed tab and
 * waits for its rows. Offline tests rely on earlier online loads having been saved through
 * CommonPresenter's static DAOs, which localSaved and saved count, so each waits for the save
 * before going offline. Tests that swap Application.weatherService restore the previous one
 * themselves.
 */
package com.solrino.cpass.module.firstpage.fragments;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.JsonObject;
import com.solrino.cpass.R;
import com.solrino.cpass.TestApp;
import com.solrino.cpass.module.affairs.MIAdvShowActivity;
import com.solrino.cpass.module.affairs.bean.AdvInfo;
import com.solrino.cpass.module.firstpage.activities.BreakRuleActivity;
import com.solrino.cpass.module.firstpage.activities.WebViewActivity;
import com.solrino.cpass.module.firstpage.presenter.CommonPresenter;
import com.solrino.cpass.module.main.MainActivity;
import com.solrino.cpass.net.NetService;

import org.junit.Before;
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

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.subjects.BehaviorSubject;
import stubs.server.CityServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: weather header, advert banner, quick entries, Local feed, Gov/Media/Life feeds. */
@RunWith(RobolectricTestRunner.class)
public class FirstPageFragmentTest {
    /**
     * Kept so tests can build expected URLs from the server's base address.
     */
    private static CityServer server;
    private Application app;

    @BeforeClass
    public static void startServer() {
        server = TestApp.server();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Location is granted before each test; tests that need it denied deny it themselves.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TestApp.enableClicks();
    }

    /**
     * ButterKnife ignores clicks until the main looper runs the re-enable it posted after the last
     * one; a test that ends right after a bound click leaves that for the next test, whose looper
     * never runs it.
     */
    public static MainActivity open() {
        // setup() runs the activity to resumed, so the home fragment and its views exist when this
        // returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the main screen with the app's servers unreachable. */
    static MainActivity openOffline() {
        return TestApp.against("http://127.0.0.1:1/", FirstPageFragmentTest::open);
    }

    public static FirstPageFragment home(MainActivity main) {
        // The first fragment in the support manager is taken to be the home fragment, which relies
        // on it being added first.
        return (FirstPageFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    static void click(View root, String text) {
        // Walks the whole tree depth first and clicks the parent of every TextView whose text
        // matches exactly, so two views with that text cause two clicks.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            ((View) root.getParent()).performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) click(((ViewGroup) root).getChildAt(i), text);
        }
    }

    static Intent started(MainActivity main) {
        // Removes the intent it returns, so each call sees only what was started since the
        // previous call.
        return shadowOf(main).getNextStartedActivity();
    }

    /** The inner feed page at this tab, once its list shows rows. */
    public static RecyclerView feed(MainActivity main, int tab) {
        FirstPageFragment home = home(main);
        ((TabLayout) home.getView().findViewById(R.id.tabs)).getTabAt(tab).select();
        ViewPager pager = home.getView().findViewById(R.id.viewpager);
        RecyclerView list = home.mFragmentAdapter.getItem(tab).getView().findViewById(R.id.recycler);
        // Waits until the list has rows and the pager shows this tab, then gives 100 ms of looper
        // time for layout, so getChildAt returns row views.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() > 0 && pager.getCurrentItem() == tab);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return list;
    }

    @Test
    public void weatherBoxOpensTheWeatherPageOfTheCityShown() {
        MainActivity main = open();
        View header = home(main).getView();
        // The region text appears once the weather load finishes, and by then the progress bar is
        // gone.
        TestApp.waitFor(() -> ((TextView) header.findViewById(R.id.tv_region)).getText().length() > 0);
        assertEquals(View.GONE, header.findViewById(R.id.progressBar2).getVisibility());
        header.findViewById(R.id.ll_left).performClick();
        Intent web = started(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The extras use the package-prefixed keys the web activity reads, and the URL is the
        // server's base plus the weather page path.
        assertEquals("天气", web.getStringExtra("com.solrino.cpass.module.firstpage.title"));
        assertEquals(server.url() + "page/weather/1", web.getStringExtra("com.solrino.cpass.module.firstpage.url"));
    }

    @Test
    public void withoutLocationPermissionTheHeaderAsksForItAndStillShowsTheWeather() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        View header = home(open()).getView();
        assertEquals("请先授予定位权限", ShadowToast.getTextOfLatestToast());
        // Time runs on, so a failed load's retry comes too.
        TestApp.waitFor(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return ((TextView) header.findViewById(R.id.tv_region)).getText().length() > 0;
        });
    }

    @Test
    public void weatherRetriesEndWhenTheHomeScreenCloses() throws Exception {
        com.solrino.cpass.app.Application application = com.solrino.cpass.app.Application.getInstance();
        NetService weather = application.weatherService;
        // A weather service built on the failing address makes every weather call fail, so
        // failCount rises.
        application.weatherService = new Retrofit.Builder().baseUrl("http://127.0.0.1:1/").addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build().create(NetService.class);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        FirstPageFragment home = home(main.get());
        TextView region = home.getView().findViewById(R.id.tv_region);
        TestApp.waitFor(() -> home.failCount == 1);
        // Once one failure is counted the real service goes back, so any retry still scheduled
        // would now succeed and fill in the region.
        application.weatherService = weather;
        // The screen is destroyed, then three seconds of looper time and one second of real time
        // pass; an empty region shows that no retry ran after the close.
        main.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        assertEquals("", region.getText().toString());
    }

    @Test
    public void bannerTurnsThroughTheAdvertsOpensOneAndKeepsThemOffline() {
        MainActivity main = open();
        FirstPageFragment home = home(main);
        // The banner's first child is its ViewPager, whose adapter count equals the number of
        // adverts once they have loaded.
        ViewPager pages = (ViewPager) home.advCBnr.getChildAt(0);
        View caption = home.getView().findViewById(R.id.rl_adv_bottom);
        TestApp.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        assertEquals("额河滨河骑行季开幕", TestApp.text(caption).trim());
        // Three seconds of looper time turn the banner to the second advert, whose title the
        // caption then shows.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("全市公交线路优化调整公告", TestApp.text(caption).trim());
        // Clicking the first page starts the advert screen with the advert passed as a
        // Serializable AdvInfo extra.
        pages.getChildAt(0).performClick();
        Intent adv = started(main);
        assertEquals(MIAdvShowActivity.class.getName(), adv.getComponent().getClassName());
        assertEquals("额河滨河骑行季开幕", ((AdvInfo) adv.getSerializableExtra("AdvInfo")).title);

        // An offline main screen still has both adverts and a visible caption, so adverts loaded
        // online are kept for a start without the server.
        FirstPageFragment offline = home(openOffline());
        ConvenientBanner banner = offline.advCBnr;
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertEquals(View.VISIBLE, offline.getView().findViewById(R.id.rl_adv_bottom).getVisibility());
    }

    @Test
    public void quickEntriesOpenWhatTheirTextNames() {
        MainActivity main = open();
        View circle = home(main).getView().findViewById(R.id.ll_circle);
        // The entries come from the server; the wait ends once the text includes the more entry.
        TestApp.waitFor(() -> TestApp.text(circle).contains("更多"));
        click(circle, "政务公开");
        Intent web = started(main);
        assertEquals("政务公开", web.getStringExtra("com.solrino.cpass.module.firstpage.title"));
        assertEquals(server.url() + "page/svc/1", web.getStringExtra("com.solrino.cpass.module.firstpage.url"));
        click(circle, "违章查询");
        assertEquals(BreakRuleActivity.class.getName(), started(main).getComponent().getClassName());
        // The more entry switches the main pager to page 1 instead of starting an activity.
        click(circle, "更多");
        assertEquals(1, main.vpPager.getCurrentItem());

        // With location denied, the bus entry shows a toast and starts the permission request, an
        // intent with no component.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        click(circle, "公交查询");
        assertEquals("请先授予定位权限", ShadowToast.getTextOfLatestToast());
        assertEquals(null, started(main).getComponent());
    }

    @Test
    public void localFeedListsTheCityNewsAndOpensOne() {
        MainActivity main = open();
        RecyclerView list = feed(main, 0);
        // Nine rows is what the test server's city news provides.
        assertEquals(9, list.getAdapter().getItemCount());
        String first = TestApp.text(list.getChildAt(0));
        // The first row's text starts with the news title and includes its source; the first
        // argument makes a failure print that text.
        assertTrue(first, first.startsWith("市政府常务会议研究民生实事") && first.contains("政务发布"));
        list.getChildAt(0).performClick();
        Intent web = started(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web page's title is a prefix of the row text, so the row's own title is what gets
        // passed.
        assertTrue(first.startsWith(web.getStringExtra("com.solrino.cpass.module.firstpage.title")));
    }

    @Test
    public void localFeedShowsItsSavedCopyOffline() {
        RecyclerView online = feed(open(), 0);
        String first = TestApp.text(online.getChildAt(0));
        // Rows are saved only after they appear, so the offline start waits until all nine are
        // stored.
        TestApp.waitFor(() -> localSaved() == 9);
        RecyclerView offline = feed(openOffline(), 0);
        // A second of looper time lets the failed load fall back to the saved rows.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(9, offline.getAdapter().getItemCount());
        assertEquals(first, TestApp.text(offline.getChildAt(0)));
    }

    @Test
    public void weatherAnsweringAfterTheHomeScreenClosedIsDropped() throws Exception {
        com.solrino.cpass.app.Application application = com.solrino.cpass.app.Application.getInstance();
        NetService weather = application.weatherService;
        BehaviorSubject<Object> closed = BehaviorSubject.create();
        // Every weather call is held back until closed emits, and only then does delaySubscription
        // subscribe to the real call, so an answer can arrive only after the screen is destroyed.
        application.weatherService = (NetService) Proxy.newProxyInstance(NetService.class.getClassLoader(), new Class<?>[]{NetService.class},
                (proxy, method, args) -> ((Observable<?>) method.invoke(weather, args)).delaySubscription(closed));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TextView region = home(main.get()).getView().findViewById(R.id.tv_region);
        main.pause().stop().destroy();
        // The real service goes back before the release; after a second of real time and the
        // posted work, the region stays empty, so the late answer was dropped.
        application.weatherService = weather;
        closed.onNext("");
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        assertEquals("", region.getText().toString());
    }

    @Test
    public void localFeedPagesLeaveNoThreadRunning() {
        // Counts the threads before the feed loads, then waits until saving is done and the count
        // is back at or below that number.
        int before = newThreads();
        feed(open(), 0);
        TestApp.waitFor(() -> localSaved() == 9 && newThreads() <= before);
    }

    static int newThreads() {
        // Counts live threads by the name prefix that RxJava's newThread scheduler gives its
        // threads.
        return (int) Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("RxNewThreadScheduler")).count();
    }

    static long localSaved() {
        // The DAOs are static fields of CommonPresenter, so their counts carry across the
        // activities built in one test.
        return CommonPresenter.sLocalFragmentListBeanDao.count();
    }

    /** The saved posts of a Gov/Media/Life feed, by its type. */
    static int saved(String type) {
        // TYPE is matched against the feed type, for example govaffairs for the government feed.
        return CommonPresenter.sTweetEntityDao.queryRaw("where TYPE=?", type).size();
    }

    /** Scrolls the feed to its end, where it asks for the next page. */
    static void loadMore(RecyclerView list) {
        // scrollToPosition jumps without a drag, so after laying out the last row the listeners
        // are told directly that the scroll went idle, which is when a feed asks for the next
        // page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        List<RecyclerView.OnScrollListener> listeners = ReflectionHelpers.getField(list, "mScrollListeners");
        for (RecyclerView.OnScrollListener l : listeners) l.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void feedsKeepEveryPageLoadedForAStartWithoutTheServer() throws Exception {
        // 23 city news (20 a page) and the 4 government posts (3 a page): both feeds have a second page.
        CityServer more = TestApp.serverOver(data -> {
            // Ids 10 to 23 are added; titles carry the two-digit id, so the highest id is
            // recognisable at the top of the offline list.
            for (int id = 10; id <= 23; id++) {
                JsonObject message = new JsonObject();
                message.addProperty("id", id);
                message.addProperty("typeId", 10);
                message.addProperty("title", String.format("北屯日报第%02d版", id));
                message.addProperty("introduce", "本期要闻");
                message.addProperty("icoUrl", "{base}img/m" + id + ".png");
                message.addProperty("url", "{base}page/msg/" + id);
                data.getAsJsonArray("messages").add(message);
            }
        });
        // This main screen talks to the extended server rather than the shared one.
        MainActivity main = TestApp.against(more.url(), FirstPageFragmentTest::open);
        RecyclerView local = feed(main, 0);
        // Each wait checks both the list and the saved count, so the saving of every page is
        // tested, not only the first.
        TestApp.waitFor(() -> local.getAdapter().getItemCount() == 20 && localSaved() == 20);
        loadMore(local);
        TestApp.waitFor(() -> local.getAdapter().getItemCount() == 23 && localSaved() == 23);
        RecyclerView gov = feed(main, 1);
        TestApp.waitFor(() -> gov.getAdapter().getItemCount() == 3 && saved("govaffairs") == 3);
        loadMore(gov);
        TestApp.waitFor(() -> gov.getAdapter().getItemCount() == 4 && saved("govaffairs") == 4);
        // The extended server is stopped before the offline start, so only saved rows can appear.
        more.stop();

        MainActivity offline = openOffline();
        RecyclerView savedLocal = feed(offline, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Offline, the saved list holds all 23 rows, with the highest id first.
        assertEquals(23, savedLocal.getAdapter().getItemCount());
        assertTrue(TestApp.text(savedLocal.getChildAt(0)).startsWith("北屯日报第23版"));
        RecyclerView savedGov = feed(offline, 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(4, savedGov.getAdapter().getItemCount());
        // Scrolling to the fourth post shows it, and its text must match the last row of the
        // online list, so the second page's post was saved intact.
        savedGov.scrollToPosition(3);
        ShadowLooper.idleMainLooper();
        assertEquals(TestApp.text(gov.getChildAt(gov.getChildCount() - 1)),
                TestApp.text(savedGov.getChildAt(savedGov.getChildCount() - 1)));
    }

    @Test
    public void govFeedShowsPostsAndRetweetsAndOpensAPost() {
        MainActivity main = open();
        RecyclerView list = feed(main, 1);
        assertEquals(3, list.getAdapter().getItemCount());
        // The whole list text must contain the account name and the retweeted post with its @
        // prefix.
        String shown = TestApp.text(list);
        assertTrue(shown, shown.contains("北屯发布"));
        assertTrue(shown, shown.contains("@北屯发布: 【便民】市民服务中心本周六正常开放。"));
        // Clicking the first post's text opens it under the post-detail title, at the URL the post
        // carries.
        list.getChildAt(0).findViewById(R.id.tv_text).performClick();
        Intent web = started(main);
        assertEquals("微博详情", web.getStringExtra("com.solrino.cpass.module.firstpage.title"));
        assertEquals("http://m.weibo.cn/201/1004", web.getStringExtra("com.solrino.cpass.module.firstpage.url"));
    }

    @Test
    public void mediaFeedShowsItsSavedCopyWithoutNetwork() {
        RecyclerView online = feed(open(), 2);
        String shown = TestApp.text(online);
        TestApp.waitFor(() -> saved("media") == 2);
        // With no active network the feed shows a toast saying the network is down and shows the
        // saved copy instead.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        RecyclerView offline = feed(open(), 2);
        assertEquals("网络断开,请先连接网络", ShadowToast.getTextOfLatestToast());
        // The offline list must match the online one in row count and in its whole text.
        assertEquals(online.getAdapter().getItemCount(), offline.getAdapter().getItemCount());
        assertEquals(shown, TestApp.text(offline));
    }
}
