/*
 * Feeds TimeUtil.format dates set back from now by given spans and checks the relative wording,
 * then checks that WeiBoAdapter.resolveTime parses Weibo's timestamp text before the same
 * formatting. Each span sits well inside its bucket, such as 5 minutes plus 10 seconds, so the
 * milliseconds between computing and formatting cannot cross a boundary.
 */
package com.solrino.cpass.utils;

import com.solrino.cpass.module.firstpage.adapter.WeiBoAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

/** How long ago a post was written, as the feeds show it under the author's name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TimeUtilTest {

    /**
     * Spans in milliseconds, kept long so that multi-year products don't overflow int.
     */
    private static final long MIN = 60 * 1000L, HOUR = 60 * MIN, DAY = 24 * HOUR;

    private static String ago(long ms) {
        // The date is computed from the current clock, so results depend on format reading the
        // same clock soon after.
        return TimeUtil.format(new Date(System.currentTimeMillis() - ms));
    }

    @Test
    public void eachSpanReadsAsTheReaderExpects() {
        // Fifty seconds, under a minute, reads "刚刚" (just now).
        assertEquals("刚刚", ago(50 * 1000L));
        assertEquals("5分钟前", ago(5 * MIN + 10000));
        assertEquals("3小时前", ago(3 * HOUR + MIN));
        // One day plus an hour reads "昨天" (yesterday), not as a count of days.
        assertEquals("昨天", ago(DAY + HOUR));
        assertEquals("6天前", ago(6 * DAY + HOUR));
        // Sixty-five days reads as two months.
        assertEquals("2个月前", ago(65 * DAY));
        assertEquals("3年前", ago(3 * 365 * DAY + DAY));
    }

    @Test
    public void theFeedReadsTheWeiboTimeStamp() {
        // Weibo's created_at pattern. Locale.US keeps the day and month names in English whatever
        // the default locale is.
        SimpleDateFormat weibo = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
        WeiBoAdapter adapter = new WeiBoAdapter(RuntimeEnvironment.getApplication());
        // Seven minutes and twenty seconds ago, formatted as Weibo text and parsed back, reads
        // "7分钟前".
        assertEquals("7分钟前", adapter.resolveTime(weibo.format(new Date(System.currentTimeMillis() - 7 * MIN - 20000))));
    }
}
