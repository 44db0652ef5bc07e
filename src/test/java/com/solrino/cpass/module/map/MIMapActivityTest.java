/*
 * Robolectric tests for MIMapActivity covering the location result, keyword suggestions, place
 * search, marker info windows and the route button. Each test builds the activity through open(),
 * which idles the main looper once so the location callback runs, then reads results from the
 * map's overlay list, where each overlay is a Marker titled with a place. loading() checks that
 * the progress dialog a search shows has been dismissed again once results or errors arrive. The
 * failed-location test clears the LocationClient.LOCATION_PROPERTY system property and restores it
 * in finally.
 */
package com.solrino.cpass.module.map;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.solrino.cpass.R;
import com.solrino.cpass.TestApp;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The map screen: locate, suggestions, place search, the way to route planning. */
@RunWith(RobolectricTestRunner.class)
public class MIMapActivityTest {

    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    /**
     * Kept in a field so close() can destroy the activity after every test.
     */
    private ActivityController<MIMapActivity> map;

    @After
    public void close() {
        map.destroy();
    }

    /** Opens the map as the home screen's "地图服务" tile does and lets the fix arrive. */
    private MIMapActivity open() {
        map = Robolectric.buildActivity(MIMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MIMapActivity.class)).setup();
        // One idle lets the location callback run, which adds the own-position marker and shows
        // the location toast.
        ShadowLooper.idleMainLooper();
        return map.get();
    }

    /**
     * Marker titles in overlay order; the cast throws if any overlay is not a Marker.
     */
    private static List<String> markers(MIMapActivity a) {
        List<String> titles = new ArrayList<>();
        for (Overlay o : ((MapView) a.findViewById(R.id.mv_map)).getMap().getOverlays()) {
            titles.add(((Marker) o).getTitle());
        }
        return titles;
    }

    /** A tap; ButterKnife's click guard turns on again on the next looper turn. */
    private static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * True while the most recent dialog is still showing; each search is expected to leave it
     * closed.
     */
    private static boolean loading() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    @Test
    public void locatesSuggestsSearchesAndOpensRoutePlanning() {
        MIMapActivity a = open();
        assertEquals("GPS定位成功", ShadowToast.getTextOfLatestToast());
        assertFalse(loading());
        // After the location arrives, the only marker is the user's own position, titled with its
        // address.
        assertEquals("[北屯市海川路1号]", markers(a).toString());

        EditText keyword = a.findViewById(R.id.et_map_keyword);
        ListView suggestions = a.findViewById(R.id.lv_map_keywords);
        keyword.setText("医院");
        // Idling delivers the suggestions for 医院, two of them from the stub.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        assertEquals(2, suggestions.getCount());

        // The search action hides the suggestions and adds one marker per result after the
        // own-position marker.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, suggestions.getVisibility());
        assertFalse(loading());
        assertEquals("[北屯市海川路1号, 北屯市人民医院(北屯市团结路28号), 北屯市中医医院(北屯市胜利路16号)]",
                markers(a).toString());

        click(a.findViewById(R.id.iv_map_route));
        Intent route = shadowOf(a).getNextStartedActivity();
        assertEquals(MIMRoutePlanActivity.class.getName(), route.getComponent().getClassName());
        // The route intent carries the last location as a BDLocation extra.
        assertEquals("北屯市", ((BDLocation) route.getParcelableExtra("BDLocation")).getCity());
    }

    @Test
    public void pickedSuggestionIsMarkedAndItsMarkerOpensTheInfoWindow() {
        MIMapActivity a = open();
        EditText keyword = a.findViewById(R.id.et_map_keyword);
        ListView suggestions = a.findViewById(R.id.lv_map_keywords);
        keyword.setText("火车站");
        ShadowLooper.idleMainLooper();
        // Picking a suggestion closes the list and marks just that place next to the own position.
        shadowOf(suggestions).performItemClick(0);
        assertEquals(View.GONE, suggestions.getVisibility());
        assertEquals("[北屯市海川路1号, 北屯火车站(北屯市)]", markers(a).toString());

        BaiduMap baiduMap = ((MapView) a.findViewById(R.id.mv_map)).getMap();
        Marker station = (Marker) baiduMap.getOverlays().get(1);
        // The map's registered listeners are called directly to stand for a tap on the marker and
        // then a tap on the map.
        baiduMap.getOnMarkerClickListener().onMarkerClick(station);
        assertEquals(station.getPosition(), baiduMap.getInfoWindow().getPosition());
        baiduMap.getOnMapClickListener().onMapClick(station.getPosition());
        // A tap elsewhere on the map removes the info window.
        assertNull(baiduMap.getInfoWindow());
    }

    @Test
    public void emptyOrUnknownSearchSaysSoAndClosesTheDialog() {
        MIMapActivity a = open();
        EditText keyword = a.findViewById(R.id.et_map_keyword);
        // With the field empty the search is refused at once, so the toast is there without
        // idling.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        keyword.setText("机场");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
        assertEquals("搜索不到", ShadowToast.getTextOfLatestToast());
        assertFalse(loading());
    }

    @Test
    public void failedFixSaysSoAndRoutePlanningGetsNoLocation() {
        // clearProperty returns the previous value, which finally puts back so later tests get a
        // location again.
        String position = System.clearProperty(LocationClient.LOCATION_PROPERTY);
        try {
            MIMapActivity a = open();
            assertEquals("定位失败，请关闭手机的飞行模式", ShadowToast.getTextOfLatestToast());
            assertFalse(loading());
            // No location means no own-position marker.
            assertEquals("[]", markers(a).toString());
            click(a.findViewById(R.id.iv_map_route));
            // The route button still opens planning, but without a BDLocation extra.
            assertFalse(shadowOf(a).getNextStartedActivity().hasExtra("BDLocation"));
        } finally {
            System.setProperty(LocationClient.LOCATION_PROPERTY, position);
        }
    }
}
