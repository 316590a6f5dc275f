package org.chromium.base.global_settings;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Global settings on the Java store: a write reaches readers and listeners once, an equal write is no
 * change and tells no one, and a name the table does not hold reads as the empty default. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlobalSettingsTest {

    @Test
    public void setNotifiesOnlyOnChangeAndUnknownKeyReadsEmpty() {
        List<String> seen = new ArrayList<>();
        GlobalSettings.addListener((index, value) -> seen.add(index + "=" + value));

        assertTrue(GlobalSettings.setIntSetting113(5));
        assertEquals(5, GlobalSettingsImpl.getInt(113));
        assertFalse(GlobalSettings.setIntSetting113(5));
        assertEquals(1, seen.size());
        assertEquals("113=5", seen.get(0));

        assertEquals("", GlobalSettings.getStringSettingByKey("crsp_mpplgs"));
        assertEquals(0, GlobalSettings.getIntSettingByKey("crsp_mpplgs"));
    }
}
