/*
 * Checks the place picker that the report screen opens from its location icon. The picker lists
 * places around the map's centre, marks the chosen row and writes the choice into the report's
 * address field. The second test drives the picker's life cycle by hand, to show that a late map
 * move does not overwrite the choice.
 */
package com.solrino.cpass.module.urban.activity;

import android.view.View;
import android.widget.ListView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.solrino.cpass.R;
import com.solrino.cpass.TestApp;
import com.solrino.cpass.module.urban.Urban;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The report's place, picked from the places around the map's centre. */
@RunWith(RobolectricTestRunner.class)
public class MIILocationActivityTest extends Urban {

    @Test
    public void aPlacePickedFromTheListBecomesTheReportsAddress() {
        MIIReportActivity report = report();
        tap(report.findViewById(R.id.iv_location));
        MIILocationActivity pick = next(report, MIILocationActivity.class);
        assertEquals("位置选择", TestApp.text(pick.findViewById(R.id.tv_common_toptitle)).trim());
        ListView places = pick.findViewById(R.id.lv_location_list);
        // More than two places are needed so that row 2 is not the row picked by default.
        TestApp.waitFor(() -> places.getCount() > 2);
        // The loading dialog must be gone once the places have arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        View first = places.getAdapter().getView(0, null, places);
        // Row 0 starts out marked as chosen.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_item_choose).getVisibility());

        String place = TestApp.text(places.getAdapter().getView(2, null, places)).trim();
        // Renders the row before the click to know which text should reach the report.
        shadowOf(places).performItemClick(2);
        View chosen = places.getAdapter().getView(2, null, places);
        assertEquals(View.VISIBLE, chosen.findViewById(R.id.iv_item_choose).getVisibility());
        assertEquals(place, TestApp.text(report.findViewById(R.id.et_address)).trim());
    }

    @Test
    public void aMapMovedJustBeforeLeavingKeepsThePickedPlace() {
        MIIReportActivity report = report();
        tap(report.findViewById(R.id.iv_location));
        // Built directly rather than through next(), so the test can pause, stop and destroy it
        // itself. It is therefore not in Urban's list of opened screens.
        ActivityController<MIILocationActivity> pick = Robolectric.buildActivity(MIILocationActivity.class,
                shadowOf(report).getNextStartedActivity()).setup();
        ListView places = pick.get().findViewById(R.id.lv_location_list);
        TestApp.waitFor(() -> places.getCount() > 2);
        shadowOf(places).performItemClick(2);
        String place = TestApp.text(report.findViewById(R.id.et_address)).trim();
        ((MapView) pick.get().findViewById(R.id.mv_map)).getMap()
                .setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(47.3402, 87.8158))); // towards the station
        pick.pause().stop().destroy();
        // Runs anything the map move posted, so a late address update would show up in the
        // assertion.
        ShadowLooper.idleMainLooper();
        assertEquals(place, TestApp.text(report.findViewById(R.id.et_address)).trim());
    }
}
