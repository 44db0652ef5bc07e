/*
 * Opens the town sheet from a report screen. The first opening fetches the towns from the server
 * and shows them with the spinner and retry text hidden. Picking a town closes the sheet and
 * writes the name into the report. A second opening lists the same five towns at once, without a
 * new load.
 */
package com.solrino.cpass.module.urban.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.solrino.cpass.R;
import com.solrino.cpass.TestApp;
import com.solrino.cpass.module.urban.Urban;
import com.solrino.cpass.module.urban.activity.MIIReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The report's town (or type) picked from the server's list in a bottom sheet. */
@RunWith(RobolectricTestRunner.class)
public class UrbanBottomSheetDiaolgFragmentTest extends Urban {

    @Test
    public void townsFromTheServerFillTheReportAndAreKeptForTheNextOpening() {
        MIIReportActivity report = report();
        tap(report.findViewById(R.id.rl_townid));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView towns = sheet.findViewById(R.id.lv_list);
        // The test server offers five towns. The test waits for all five, not just for a non-empty
        // list.
        TestApp.waitFor(() -> towns.getCount() == 5);
        assertEquals(View.GONE, sheet.findViewById(R.id.pb_loading).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.tv_refresh).getVisibility());
        // Row 1 is "团结街道" followed by a newline.
        assertEquals("团结街道\n", TestApp.text(towns.getAdapter().getView(1, null, towns)));

        shadowOf(towns).performItemClick(1);
        assertFalse(sheet.isShowing());
        assertEquals("团结街道", TestApp.text(report.findViewById(R.id.et_townid)).trim());

        tap(report.findViewById(R.id.rl_townid));
        Dialog again = ShadowDialog.getLatestDialog();
        // There is no wait here: the five rows must be present at once, which shows the list was
        // kept from the first opening.
        assertEquals(5, ((ListView) again.findViewById(R.id.lv_list)).getCount());
        assertEquals(View.GONE, again.findViewById(R.id.pb_loading).getVisibility());
    }
}
