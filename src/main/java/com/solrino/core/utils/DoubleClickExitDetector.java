/*
 * Detects a second back press within two seconds; the caller exits when click() returns true.
 */
package com.solrino.core.utils;

import android.content.Context;
import android.widget.Toast;

/** "Press back again to exit": click() is true for a press within INTERVAL of the previous one. */
public class DoubleClickExitDetector {

    static final long INTERVAL = 2000;

    private final Context context;
    private long lastClickTime;

    public DoubleClickExitDetector(Context context) {
        this.context = context;
    }

    public boolean click() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < INTERVAL) return true;
        // lastClickTime starts at 0, so the first press always lands here. A press at 10000 ms
        // followed by one at 11500 returns true, while one at 12500 instead restarts the window.
        lastClickTime = now;
        Toast.makeText(context, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        return false;
    }
}
