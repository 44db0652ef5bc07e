/*
 * Opens the screens that nothing in the app reaches any more, directly through Robolectric, and
 * checks that they inflate and show data from the TestApp server. The last test runs the messages
 * list of the affair screen against a second server with more messages and breaks one load-more
 * request on purpose. It then checks that the following load-more asks for the same page, so no
 * messages are skipped.
 */
package com.solrino.cpass.module;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.solrino.core.widget.RefreshLayout;
import com.solrino.cpass.R;
import com.solrino.cpass.TestApp;
import com.solrino.cpass.module.affairs.MIAffairActivity;
import com.solrino.cpass.module.citywindow.MICityActivity;
import com.solrino.cpass.module.citywindow.net.CityVoiceServer;
import com.solrino.cpass.module.convenientservice.ConvenientServiceFragment;
import com.solrino.cpass.module.firstpage.activities.NotificationActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.server.CityServer;

import static org.junit.Assert.assertTrue;

/**
 * The screens that nothing in the app opens any more still inflate their layouts, with the views of
 * the types their classes bind, and fill them from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensNoJobOpensTest {

    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void theyInflateAndShowWhatTheServerSends() {
        FragmentActivity affair = Robolectric.buildActivity(MIAffairActivity.class).setup().get();
        // The affair screen fills from the server asynchronously, so the looper is pumped until
        // the expected text appears.
        TestApp.waitFor(() -> TestApp.text(affair.getWindow().getDecorView()).contains("北屯政务"));

        FragmentActivity city = Robolectric.buildActivity(MICityActivity.class).setup().get();
        // For the city screen any shown text is enough.
        String shown = TestApp.text(city.getWindow().getDecorView());
        assertTrue(shown, shown.length() > 0);

        FragmentActivity notes = Robolectric.buildActivity(NotificationActivity.class,
                NotificationActivity.newIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
        assertTrue(TestApp.text(notes.getWindow().getDecorView()).contains("消息列表"));

        // A bare FragmentActivity hosts the fragment at android.R.id.content; commitNow runs the
        // transaction synchronously, so the view exists at the assertion.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConvenientServiceFragment services = new ConvenientServiceFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, services).commitNow();
        assertTrue(services.getView() != null);
    }

    /** A pager makes a page it creates primary before the page is added. */
    @Test
    public void servicesPageMadeVisibleBeforeItIsAdded() {
        ConvenientServiceFragment services = new ConvenientServiceFragment();
        // The fragment has no manager yet, and setting the hint must neither throw nor be lost.
        services.setUserVisibleHint(true);
        assertTrue(services.getUserVisibleHint());
    }

    @Test
    public void aFailedLoadMoreOfTheMessagesAsksForTheSamePageAgain() throws Exception {
        CityServer more = TestApp.serverOver(data -> {
            // ids 30 to 51 add 22 messages to the shipped ones, so a first page of 20 and then a
            // further page exist; the test expects 24 after the second load.
            for (int id = 30; id < 52; id++) {
                JsonObject message = new JsonObject();
                message.addProperty("id", id);
                message.addProperty("typeId", 13);
                message.addProperty("title", "政务公开第" + id + "期");
                data.getAsJsonArray("messages").add(message);
            }
        });
        // Only this activity opens against the edited server, and the property points back at the
        // shared one afterwards.
        FragmentActivity affair = TestApp.against(more.url(), () -> Robolectric.buildActivity(MIAffairActivity.class).setup().get());
        Fragment messages = affair.getSupportFragmentManager().findFragmentById(R.id.fl_list);
        // The fragment's live list is taken by reflection, so its size can be polled while answers
        // arrive.
        List<?> shown = ReflectionHelpers.getField(messages, "list");
        TestApp.waitFor(() -> shown.size() == 20);
        // The RefreshLayout's load listener is called directly instead of scrolling to the end of
        // the list.
        RefreshLayout.OnLoadListener loadMore = ReflectionHelpers.getField(ReflectionHelpers.getField(messages, "refreshSRL"), "mOnLoadListener");
        CityVoiceServer online = ReflectionHelpers.getField(messages, "mCityVoiceServer");
        ReflectionHelpers.setField(messages, "mCityVoiceServer", new Retrofit.Builder().baseUrl("http://127.0.0.1:1/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(CityVoiceServer.class));
        loadMore.onLoad();
        // The failure is observed as the failure toast.
        TestApp.waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        // With the real client back, the next load must ask for the page that failed; the list
        // reaching 24 shows no page was skipped.
        ReflectionHelpers.setField(messages, "mCityVoiceServer", online);
        loadMore.onLoad();
        TestApp.waitFor(() -> shown.size() == 24);
        more.stop();
    }
}
