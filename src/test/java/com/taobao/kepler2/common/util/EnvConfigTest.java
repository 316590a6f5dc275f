/*
 * Tests EnvConfig's environment index against default shared preferences on a plain Application.
 * initEnv resets a stored choice, and getCurrentEnvIndex keeps whatever it read first.
 */
package com.taobao.kepler2.common.util;

import android.app.Application;
import android.preference.PreferenceManager;

import com.taobao.kepler.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import appinfo.AppConfig;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EnvConfigTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppConfig.setApplication(app);
        // Setting -1 empties the cache, so the first getCurrentEnvIndex in each test reads
        // preferences again instead of a value left by the other test.
        EnvConfig.cachedEnvIndex = -1;
    }

    /** env_switch is not "1" in this build, so a stored pre/dev choice is reset to online at start. */
    @Test
    public void initEnvFallsBackToOnlineUnlessSwitchIsOn() {
        // Guards the build resource, since the expected reset only holds while env_switch is "0".
        assertEquals("0", app.getString(R.string.env_switch));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt(EnvConfig.SPKEY_ENV, EnvConfig.PRE).commit();

        EnvConfig.initEnv();

        // The stored PRE is overwritten, not merely ignored: the raw preference under
        // env_kepler_v2 now reads ONLINE.
        assertEquals(EnvConfig.ONLINE, PreferenceManager.getDefaultSharedPreferences(app).getInt("env_kepler_v2", -1));
        assertEquals(EnvConfig.ONLINE, EnvConfig.getCurrentEnvIndexForSharedPreferences());
    }

    /** The index is read once and cached; later stores don't change getCurrentEnvIndex. */
    @Test
    public void currentEnvIndexIsCachedAfterFirstRead() {
        EnvConfig.storeEnv(EnvConfig.DEV);
        assertEquals(EnvConfig.DEV, EnvConfig.getCurrentEnvIndex());
        EnvConfig.storeEnv(EnvConfig.PRE);
        // Still DEV: the cached index wins over the newer PRE store.
        assertEquals(EnvConfig.DEV, EnvConfig.getCurrentEnvIndex());
        // The preferences-backed getter skips the cache and sees the latest store.
        assertEquals(EnvConfig.PRE, EnvConfig.getCurrentEnvIndexForSharedPreferences());
    }
}
