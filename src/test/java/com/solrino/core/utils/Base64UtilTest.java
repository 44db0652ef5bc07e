/*
 * Checks Base64Util.encode against fixed outputs for an ASCII and a non-ASCII password, then
 * checks that decode(encode(x)) returns x for a long mixed string and for the empty string.
 */
package com.solrino.core.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The stored password: Base64 of its UTF-8 bytes, decoded back to the same text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = "com.solrino.core.utils")
public class Base64UtilTest {

    @Test
    public void thePasswordSurvivesTheRoundTrip() {
        assertEquals("YWJjMTIz", Base64Util.encode("abc123"));
        // The input is 8 UTF-8 bytes (two 3-byte characters and two ASCII ones); 8 mod 3 = 2,
        // which gives the single '=' pad.
        assertEquals("5a+G56CBIT8=", Base64Util.encode("密码!?"));
        String longOne = "Pa$$w0rd/+密码-0123456789-0123456789-0123456789-0123456789";
        assertEquals(longOne, Base64Util.decode(Base64Util.encode(longOne)));
        assertEquals("", Base64Util.decode(Base64Util.encode("")));
    }
}
