/*
 * Checks the detail screen of one report, reached from the hub's personal grid. Each test seeds a
 * report for its own new phone number through Urban.upload and Urban.report. Then it logs that
 * phone in, so the grid holds exactly one item to open. ShadowMediaPlayer's media info provider
 * decides the voice duration the list shows and whether a player can take the file.
 */
package com.solrino.cpass.module.urban.activity;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.solrino.cpass.R;
import com.solrino.cpass.TestApp;
import com.solrino.cpass.app.AppConfig;
import com.solrino.cpass.module.firstpage.activities.ViewPhotoActivity;
import com.solrino.cpass.module.urban.Urban;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** One report in full, opened from "my reports". */
@RunWith(RobolectricTestRunner.class)
public class MIIIssueDetailActivityTest extends Urban {

    /** Opens the only report of a new user from the hub's "my reports". */
    static MIIIssueDetailActivity openOnlyReportOf(String phone) {
        login(phone);
        MIIntelligentUrbanActivity hub = hub();
        GridView mine = page(hub, "personal").findViewById(R.id.grid_view);
        // Waits for exactly one item, so the phone must have no earlier reports: each test uses
        // its own number.
        TestApp.waitFor(() -> mine.getCount() == 1);
        shadowOf(mine).performItemClick(0);
        return next(hub, MIIIssueDetailActivity.class);
    }

    @Test
    public void showsTheReportItsPhotosAndVoices() throws Exception {
        String photo = upload("p.png", new byte[]{1, 2, 3});
        String voice = upload("v.amr", new byte[64]);
        report("13700137001", "垃圾桶满溢", photo, "", voice);
        // Every voice is given a duration of 3000 ms, shown as "00:03".
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));

        MIIIssueDetailActivity detail = openOnlyReportOf("13700137001");
        assertEquals("详情\n市容环境\n未受理\n", TestApp.text(detail.findViewById(R.id.tv_common_toptitle))
                + TestApp.text(detail.findViewById(R.id.tv_case_type)) + TestApp.text(detail.findViewById(R.id.tv_status)));
        assertEquals("垃圾桶满溢", TestApp.text(detail.findViewById(R.id.tv_content)).trim());
        assertEquals("北屯市人民政府", TestApp.text(detail.findViewById(R.id.tv_address)).trim());
        ListView voices = detail.findViewById(R.id.lv_audios);
        TestApp.waitFor(() -> voices.getCount() == 1);
        // Renders the row directly from the adapter rather than reading a laid-out child.
        assertEquals("00:03", TestApp.text(voices.getAdapter().getView(0, null, voices)).trim());

        GridView photos = detail.findViewById(R.id.gv_photos);
        assertEquals(1, photos.getCount());
        shadowOf(photos).performItemClick(0);
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(ViewPhotoActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the photo list as uploaded, here the single URL.
        assertEquals(Arrays.asList(photo), viewer.getStringArrayListExtra("photoUrlList"));
    }

    @Test
    public void aVoicePlaysOneAtATimeAndStopsWhenTheScreenCloses() throws Exception {
        report("13900139181", "夜间施工噪音", "", "", upload("n.amr", new byte[64]));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        MIIIssueDetailActivity detail = openOnlyReportOf("13900139181");
        ListView voices = detail.findViewById(R.id.lv_audios);
        TestApp.waitFor(() -> voices.getCount() == 1);
        playTwiceThenClose(detail, voices);
    }

    @Test
    public void aCachedVoiceThatNoPlayerTakesStillOpens() throws Exception {
        String voice = upload("c.amr", new byte[64]);
        report("13900139182", "路面塌陷", "", "", voice);
        // The cached name is the URL's last path segment: a URL ending in "/c.amr" gives "c.amr"
        // inside AppConfig.URL_AUDIO_RECORD.
        File cached = new File(AppConfig.URL_AUDIO_RECORD, voice.substring(voice.lastIndexOf('/') + 1));
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[4]); // cut short
        // A null provider means no player can read the file, so the row has to fall back to a zero
        // duration.
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);
        ListView voices = openOnlyReportOf("13900139182").findViewById(R.id.lv_audios);
        assertEquals("00:00", TestApp.text(voices.getAdapter().getView(0, null, voices)).trim());
    }
}
