/*
 * Robolectric tests for MIMRoutePlanActivity, reached the way a user reaches it: MIMapActivity is
 * set up, its location result is let through, and the intent its route button starts is used to
 * build the plan screen. The main test picks a destination from the autocomplete, submits with the
 * edit label, then checks the polyline on the map, the step pages in the ViewPager, and a replan
 * after changing the travel mode. The second test opens the plan screen with a bare intent and
 * checks the toasts for an empty start, an empty end and an unknown place.
 */
package com.solrino.cpass.module.map;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.solrino.core.widget.SegmentBar;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Route planning, opened from the map screen with its fix. */
@RunWith(RobolectricTestRunner.class)
public class MIMRoutePlanActivityTest {

    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    private ActivityController<?> map, plan;

    @After
    public void close() {
        plan.destroy();
        // plan is built by every test, map only when the route screen is opened from the map, so
        // map can be null here.
        if (map != null) map.destroy();
    }

    /** The route screen as the map screen's route button opens it, after the map has its fix. */
    private MIMRoutePlanActivity openFromMap() {
        map = Robolectric.buildActivity(MIMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MIMapActivity.class)).setup();
        // Idling lets the location result arrive before the route button is tapped, so the started
        // intent carries the BDLocation extra.
        ShadowLooper.idleMainLooper();
        MIMapActivity m = (MIMapActivity) map.get();
        click(m.findViewById(R.id.iv_map_route));
        // The plan screen is built from the exact intent the map screen started, so it gets the
        // same extras.
        plan = Robolectric.buildActivity(MIMRoutePlanActivity.class, shadowOf(m).getNextStartedActivity()).setup();
        return (MIMRoutePlanActivity) plan.get();
    }

    /** A tap; ButterKnife's click guard turns on again on the next looper turn. */
    private static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Text of the step page on show, found by using the pager's current item index as a child
     * index.
     */
    private static String step(MIMRoutePlanActivity a) {
        ViewPager pager = a.findViewById(R.id.vp_map_pager);
        return TestApp.text(pager.getChildAt(pager.getCurrentItem()));
    }

    @Test
    public void pickedEndGivesARouteOnTheMapWithItsStepsAndTheModeReplans() {
        MIMRoutePlanActivity a = openFromMap();
        AutoCompleteTextView start = a.findViewById(R.id.et_map_start);
        AutoCompleteTextView end = a.findViewById(R.id.et_map_end);
        // With a location passed in, the start field is filled with the my-location label.
        assertEquals("我的位置", start.getText().toString());

        // AutoCompleteTextView shows its dropdown only while it has focus, so focus comes before
        // the text.
        end.requestFocus();
        end.setText("火车站");
        // Idling delivers the filtered suggestions for the typed text to the dropdown.
        ShadowLooper.idleMainLooper();
        assertTrue(end.isPopupShowing());
        end.setListSelection(0);
        end.performCompletion();
        assertEquals("北屯火车站", end.getText().toString());

        TextView edit = a.findViewById(R.id.tv_map_edit);
        // With both places set, tapping the edit label runs the search; the label then reads 编辑
        // and the step panel replaces the input panel.
        click(edit);
        assertEquals("编辑", edit.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_map_step).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_map_editcontent).getVisibility());
        Overlay line = ((MapView) a.findViewById(R.id.map)).getMap().getOverlays().get(0);
        // The first overlay is the route line, three points long for this route.
        assertEquals(3, ((Polyline) line).getPoints().size());
        String bus = step(a);
        assertTrue(bus, bus.startsWith("全程3.5公里，约14分钟\n1/2  从起点向西乘公交"));
        ((ViewPager) a.findViewById(R.id.vp_map_pager)).setCurrentItem(1);
        assertTrue(step(a), step(a).contains("2/2  向南乘公交"));

        // Child 2 of the segment bar is walking; tapping it replans, and the same 3.5 km route now
        // takes 49 minutes instead of 14.
        click(((SegmentBar) a.findViewById(R.id.sb_method)).getChildAt(2));
        String walk = step(a);
        assertTrue(walk, walk.startsWith("全程3.5公里，约49分钟\n1/2  从起点向西步行"));
    }

    @Test
    public void missingOrUnknownPlacesSaySo() {
        // A bare intent carries no location, so the start field stays empty.
        plan = Robolectric.buildActivity(MIMRoutePlanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MIMRoutePlanActivity.class)).setup();
        MIMRoutePlanActivity a = (MIMRoutePlanActivity) plan.get();
        TextView edit = a.findViewById(R.id.tv_map_edit);
        click(edit);
        assertEquals("请输入起点", ShadowToast.getTextOfLatestToast());

        ((AutoCompleteTextView) a.findViewById(R.id.et_map_start)).setText("北屯广场");
        click(edit);
        assertEquals("请输入终点", ShadowToast.getTextOfLatestToast());

        ((AutoCompleteTextView) a.findViewById(R.id.et_map_end)).setText("机场");
        click(edit);
        assertEquals("抱歉，未找到结果", ShadowToast.getTextOfLatestToast());
        // After a failed search the input panel stays visible so the places can be corrected.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_map_editcontent).getVisibility());
    }
}
