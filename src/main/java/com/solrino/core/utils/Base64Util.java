/*
 * Converts strings to and from Base64 of their UTF-8 bytes.
 */
package com.solrino.core.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/** Base64 of a string's UTF-8 bytes (how the password is kept in the cache). */
public class Base64Util {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encode(String text) {
        // NO_WRAP keeps the result on one line; decode with DEFAULT accepts it, so the two
        // round-trip.
        return Base64.encodeToString(text.getBytes(UTF8), Base64.NO_WRAP);
    }

    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.DEFAULT), UTF8);
    }
}
