/*
 * Thin wrappers over android.util.Log, with a fixed tag for the forms that take only a message.
 */
package com.solrino.core.utils;

import android.util.Log;

/** Log wrapper; the one-argument forms log under TAG. */
public class L {

    /**
     * The tag to filter on in logcat when the short forms are used.
     */
    private static final String TAG = "L";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
