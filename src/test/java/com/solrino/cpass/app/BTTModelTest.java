/*
 * Tests BTTModel's saved login across restarts. @Before logs in through a fresh singleton, and
 * restart() clears the private static instance field so that the next getInstance builds a new
 * model, which can know only what the cache holds. The clock is moved to either side of 23 hours
 * after the login to check the token's lifetime, and logout is checked to clear the stored
 * account.
 */
package com.solrino.cpass.app;

import android.content.Context;

import com.solrino.core.utils.ACacheUtil;
import com.solrino.core.utils.Base64Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The login kept across starts: a token good for 23 hours, the account for the silent re-login after it.
 * The cache's clock is Robolectric's; a start is a new BTTModel over the same cache.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = "com.solrino.core.utils")
public class BTTModelTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Nulling the static field makes the following getInstance build a new object, so nothing
     * carries over in memory.
     */
    private static BTTModel restart() throws Exception {
        Field instance = BTTModel.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return BTTModel.getInstance();
    }

    @Before
    public void login() throws Exception {
        // The first six arguments come back in the order username, password, user id, token,
        // nickname, head photo URL, as the assertion in the first test reads them; the final
        // argument is not checked.
        restart().loginSuccess(context, "13800000000", "密码pw1", 7, "tok", "小明", "http://h/7.jpg", "c1");
    }

    @Test
    public void theTokenRestoresTheSessionFor23Hours() throws Exception {
        // 23 h minus 1 min is inside the token's lifetime, so judgeTokenValid returns true and
        // also leaves hasLogin set.
        ShadowSystemClock.advanceBy(Duration.ofHours(23).minusMinutes(1));
        BTTModel model = restart();
        assertTrue(model.judgeTokenValid(context));
        assertTrue(model.hasLogin);
        // Every field is restored from the cache in the new model, the password decoded back to
        // its plain text.
        assertEquals("tok|7|13800000000|小明|http://h/7.jpg|密码pw1", model.token + "|" + model.userId + "|"
                + model.username + "|" + model.getNickname() + "|" + model.getHeadphoto() + "|" + model.getPasswd());

        // Two more minutes make 23 h plus 1 min, past the token's lifetime.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        model = restart();
        assertFalse(model.judgeTokenValid(context));
        assertFalse(model.hasLogin);
        // MainActivity logs in again with the account left in the cache
        ACacheUtil cache = ACacheUtil.get(context);
        assertEquals("13800000000", cache.getAsString("Username"));
        assertEquals("密码pw1", Base64Util.decode(cache.getAsString("Passwd")));
    }

    @Test
    public void logoutForgetsTheAccount() throws Exception {
        // Logout goes through the instance the login created; afterwards even a restarted model
        // finds no valid token, and both account keys read as null.
        BTTModel.getInstance().logoutSuccess(context);
        assertFalse(BTTModel.getInstance().hasLogin);
        assertFalse(restart().judgeTokenValid(context));
        assertNull(ACacheUtil.get(context).getAsString("Username"));
        assertNull(ACacheUtil.get(context).getAsString("Passwd"));
    }
}
