/*
 * Exercises ACacheUtil through its static get(context) factory: values of each kind are written
 * through one instance and read back through a second one, lifetimes are measured against
 * Robolectric's shadowed system clock, and remove and removeList are checked for what they leave
 * behind. Time moves only when a test advances ShadowSystemClock, so each lifetime boundary is
 * pinned to within a second or two.
 */
package com.solrino.core.utils;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.FileInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The app's key-value store: each kind of value, lifetimes, remove. The store's clock is Robolectric's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = "com.solrino.core.utils")
public class ACacheUtilTest {

    /**
     * The application Robolectric builds for the test; every ACacheUtil.get call here receives it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachKindOfValueIsReadBackByAnotherInstance() throws Exception {
        ACacheUtil cache = ACacheUtil.get(context);
        cache.put("Username", "张三");
        cache.put("UserId", 42);
        HashMap<String, String> info = new HashMap<>();
        info.put("route", "1路");
        cache.put("travel_info", info);
        List<String> history = new ArrayList<>(Arrays.asList("1路", "10路"));
        cache.put("traffic_search_history", history);

        // A second instance from get reads what the first one wrote, so the values are not held
        // only inside the writing object.
        ACacheUtil other = ACacheUtil.get(context);
        assertEquals("张三", other.getAsString("Username"));
        // The cast unboxes the stored Integer; a null result would throw here instead of failing
        // the assertion.
        assertEquals(42, (int) other.getAsObject("UserId"));
        assertEquals(info, other.getAsObject("travel_info"));
        assertEquals(history, other.<String>getAsList("traffic_search_history"));
        // BTTModel.getHeadphoto reads a string's bytes through get(key)
        FileInputStream in = other.get("Username");
        // The whole content read from get equals the text's UTF-8 bytes, so put(String) stores the
        // encoded text with nothing added around it.
        byte[] bytes = new byte[in.available()];
        in.read(bytes);
        in.close();
        assertEquals("张三", new String(bytes, "UTF-8"));

        // An overwrite through the first instance is visible through the second one at once.
        cache.put("Username", "李四");
        assertEquals("李四", other.getAsString("Username"));
        // Keys that were never written read as null from every getter, including the raw get.
        assertNull(other.getAsString("Nickname"));
        assertNull(other.getAsObject("Code"));
        assertNull(other.getAsList("traffic_collection"));
        assertNull(other.get("Headphoto"));
    }

    @Test
    public void aValueWithALifetimeReadsAsAbsentOnceItHasPassed() {
        ACacheUtil cache = ACacheUtil.get(context);
        // 23 * 3600 = 82800 seconds (23 hours), and 18000 seconds is 5 hours; Username gets no
        // lifetime.
        cache.put("Token", "t1", 23 * 3600);
        cache.put("travel_info", new ArrayList<>(Arrays.asList("1路")), 18000);
        cache.put("Username", "张三");

        // At 5 h minus 1 s the list is still there, and 2 s later (5 h plus 1 s) it is gone, so
        // expiry falls between those two instants.
        ShadowSystemClock.advanceBy(Duration.ofHours(5).minusSeconds(1));
        assertEquals(Arrays.asList("1路"), cache.getAsObject("travel_info"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        assertNull(cache.getAsObject("travel_info"));

        // Elapsed time is now 5h+1s plus 18h-2s, which is 23h-1s, inside Token's lifetime; the
        // next 2 s take it to 23h+1s.
        ShadowSystemClock.advanceBy(Duration.ofHours(18).minusSeconds(2));
        assertEquals("t1", cache.getAsString("Token"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        assertNull(cache.getAsString("Token"));
        // An expired value also reads as null through the raw get, while Username, which has no
        // lifetime, survives.
        assertNull(cache.get("Token"));
        assertEquals("张三", cache.getAsString("Username"));

        // a new value under the key carries its own lifetime, or none
        cache.put("Token", "t2", 23 * 3600);
        // The put without a lifetime replaces the 23-hour one, so t3 is still read two days later.
        cache.put("Token", "t3");
        ShadowSystemClock.advanceBy(Duration.ofDays(2));
        assertEquals("t3", cache.getAsString("Token"));
    }

    @Test
    public void removeDropsTheValueAndRemoveListTheList() {
        ACacheUtil cache = ACacheUtil.get(context);
        cache.put("Token", "t1", 23 * 3600);
        cache.put("reminder_record", Arrays.asList("a"));
        cache.put("traffic_collection", Arrays.asList("b"));

        // remove returns true when it deleted a value and false when the key is already gone.
        assertEquals(true, cache.remove("Token"));
        assertNull(cache.getAsString("Token"));
        assertFalse(cache.remove("Token"));

        // removeList returns nothing to check, so the test confirms that only the named list is
        // dropped.
        cache.removeList("reminder_record");
        assertNull(cache.getAsList("reminder_record"));
        assertEquals(Arrays.asList("b"), cache.getAsList("traffic_collection"));
    }
}
