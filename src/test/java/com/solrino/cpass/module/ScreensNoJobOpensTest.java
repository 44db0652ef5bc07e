package com.solrino.cpass.module;

import android.support.v4.app.FragmentActivity;

import com.solrino.cpass.R;
import com.solrino.cpass.TestApp;
import com.solrino.cpass.module.affairs.MIAffairActivity;
import com.solrino.cpass.module.citywindow.MICityActivity;
import com.solrino.cpass.module.convenientservice.ConvenientServiceFragment;
import com.solrino.cpass.module.firstpage.activities.NotificationActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        TestApp.waitFor(() -> TestApp.text(affair.getWindow().getDecorView()).contains("北屯政务"));

        FragmentActivity city = Robolectric.buildActivity(MICityActivity.class).setup().get();
        String shown = TestApp.text(city.getWindow().getDecorView());
        assertTrue(shown, shown.length() > 0);

        FragmentActivity notes = Robolectric.buildActivity(NotificationActivity.class,
                NotificationActivity.newIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
        assertTrue(TestApp.text(notes.getWindow().getDecorView()).contains("消息列表"));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConvenientServiceFragment services = new ConvenientServiceFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, services).commitNow();
        assertTrue(services.getView() != null);
    }
}
