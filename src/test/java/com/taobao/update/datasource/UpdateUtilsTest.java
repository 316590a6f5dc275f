/*
 * Checks update helpers against Robolectric's application. It covers the hot patch version read
 * from the update preferences and the same-day test on millisecond times. It also runs an update
 * check whose server never answers, which must still end in a callback that reports failure.
 */
package com.taobao.update.datasource;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONObject;
import com.taobao.update.Config;
import com.taobao.update.UpdateManager;
import com.taobao.update.datasource.local.UpdatePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class UpdateUtilsTest {

    @Test
    public void hotPatchVersionParsesDigitsOnly() {
        Context context = RuntimeEnvironment.getApplication();
        // getHotPatchVersion takes no context, so the static context is set before the preferences
        // are written and read.
        UpdateContext.sContext = context;
        UpdatePreferences prefs = UpdatePreferences.getInstance(context);
        prefs.putSP("hotpatch_version", "42");
        assertEquals(42L, UpdateUtils.getHotPatchVersion());
        // A value with a minus sign reads as 0, and so does an empty value; only a plain digit
        // string like 42 comes back as a number.
        prefs.putSP("hotpatch_version", "-3");
        assertEquals(0L, UpdateUtils.getHotPatchVersion());
        prefs.putSP("hotpatch_version", "");
        assertEquals(0L, UpdateUtils.getHotPatchVersion());
    }

    @Test
    public void sameDayUsesLocalDays() {
        long day = UpdateUtils.MILLIS_IN_DAY;
        // t is 100 whole days of milliseconds. One second later counts as the same day, and two
        // days later does not.
        long t = 100 * day;
        assertTrue(UpdateUtils.isSameDayOfMillis(t, t + 1000));
        assertFalse(UpdateUtils.isSameDayOfMillis(t, t + 2 * day));
    }

    @Test
    public void checkWithNoServerAnsweringReportsNoUpdate() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Nothing listens on this local port, so the check gets no answer.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("update_server", "http://127.0.0.1:9").commit();
        Config config = new Config(context);
        config.group = "g";
        UpdateManager.getInstance().init(config, false);
        AtomicReference<Object[]> answer = new AtomicReference<>();
        // The three callback arguments are kept as one array, so a single atomic set both stores
        // them and marks that the callback ran.
        UpdateCallback callback = (ok, json, error) -> answer.set(new Object[]{ok, json, error});
        UpdateManager.getInstance().checkUpdate(callback);
        // The callback may come later than checkUpdate returns, so the test waits until it has
        // run.
        waitUntil(() -> answer.get() != null);
        assertNotNull(answer.get());
        // With no server the result is ok false, no JSON and a non-null error.
        assertEquals(false, answer.get()[0]);
        assertNull((JSONObject) answer.get()[1]);
        assertNotNull(answer.get()[2]);
    }
}
