/*
 * Runs dealOtherConfig on the LayerMgrAdapter singleton with no remote config, then reads the
 * poplayer_local_config preferences. It checks the value stored for each switch and that the layer
 * manager config key reads as an empty string.
 */
package app.lorsalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;

/** With no remote layer-manager config, each switch is stored locally with its default value. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LayerMgrAdapterTest {

    @Test
    public void missingRemoteValuesStoreDefaults() {
        LayerMgrAdapter.instance().dealOtherConfig();
        SharedPreferences local = RuntimeEnvironment.getApplication()
                .getSharedPreferences("poplayer_local_config", Context.MODE_PRIVATE);
        // Each read passes a default opposite to the expected value, so a passing read proves the
        // key was written rather than missing.
        assertTrue(local.getBoolean("DAI_TRIGGER_ENABLE", false));
        assertFalse(local.getBoolean("INTERCEPT_HOVER", true));
        assertEquals(4000L, local.getLong("WEEX_INIT_WAIT_TIME", 0));
        assertEquals(86_400_000L, local.getLong("waterMaskRequestGap", 0));
        assertEquals("0.463", local.getString("autoSizeAspect", null));
        assertEquals("", LayerMgrAdapter.instance().getConfigByKey("layer_manager_config"));
    }
}
