/*
 * Drives DoubleClickExitDetector.click on Robolectric's clock. A press that opens a window shows
 * the toast and returns false, and a press less than 2000 ms later returns true. A press 2000 ms
 * after the exiting one starts a new window instead of exiting.
 */
package com.solrino.core.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Back pressed twice within two seconds exits; the first press only warns. The detector's clock is Robolectric's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = "com.solrino.core.utils")
public class DoubleClickExitDetectorTest {

    @Test
    public void onlyASecondPressInsideTheIntervalExits() {
        ShadowSystemClock.advanceBy(Duration.ofDays(1)); // a device clock is far from zero
        DoubleClickExitDetector detector = new DoubleClickExitDetector(RuntimeEnvironment.getApplication());

        assertFalse(detector.click());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        // 1999 ms is the largest gap that still counts as the second press.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1999));
        assertTrue(detector.click());

        // 2000 ms after the exiting press (3999 ms after the first) is treated as a first press
        // again, so the boundary is exclusive, and the toast count goes up to 2.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2000));
        assertFalse(detector.click());
        assertEquals(2, ShadowToast.shownToastCount());
        // 1500 ms is inside the new window, which is measured from the press that just warned.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        assertTrue(detector.click());
    }
}
