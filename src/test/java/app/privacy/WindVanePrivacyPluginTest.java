/*
 * Obtains WindVanePrivacyPlugin from WVPluginManager after its own registration, initializes it
 * with a freshly built activity and calls execute with raw JSON strings. Page keeps the JSON given
 * to success or error, so each test reads fields such as ret, per-type status and action.
 */
package app.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVPluginManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** WVPrivacyManager: permission states for a page, its parameter checks and the settings page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WindVanePrivacyPluginTest {

    static class Page extends WVCallBackContext {
        /**
         * Each field holds the last JSON passed to that callback; JSON that does not parse fails
         * the test at once.
         */
        JSONObject success, error;
        Page() {
            // The callback context gets no web view; only the overridden success and error are
            // used.
            super(null);
        }
        @Override
        public void success(String json) {
            try { success = new JSONObject(json); } catch (Exception e) { throw new AssertionError(e); }
        }
        @Override
        public void error(String json) {
            try { error = new JSONObject(json); } catch (Exception e) { throw new AssertionError(e); }
        }
    }

    private static WindVanePrivacyPlugin plugin(Activity activity) {
        // Registration comes first so createPlugin can resolve the WVPrivacyManager name.
        WindVanePrivacyPlugin.registerSelf();
        WindVanePrivacyPlugin plugin = (WindVanePrivacyPlugin) WVPluginManager.createPlugin("WVPrivacyManager");
        plugin.initialize(activity, null);
        return plugin;
    }

    @Test
    public void statusOfEachTypeComesFromThePermissionState() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only CAMERA is granted on the shadow application, so the recorder type stays ungranted.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Page page = new Page();
        assertTrue(plugin(activity).execute("requestAuthStatus", "{\"types\":[\"camera\",\"recorder\"]}", page));
        assertEquals("HY_SUCCESS", page.success.getString("ret"));
        assertEquals(1, page.success.getInt("camera"));
        // A granted type reads 1 and an ungranted one reads -1.
        assertEquals(-1, page.success.getInt("recorder"));
    }

    @Test
    public void badParametersAndUnknownActionsAreRefused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WindVanePrivacyPlugin plugin = plugin(activity);
        Page page = new Page();
        // An empty types array and a parameter that is not JSON both get HY_PARAM_ERR through
        // error.
        plugin.execute("requestAuthStatus", "{\"types\":[]}", page);
        assertEquals("HY_PARAM_ERR", page.error.optString("ret"));
        page = new Page();
        plugin.execute("requestAuth", "not json", page);
        assertEquals("HY_PARAM_ERR", page.error.optString("ret"));
        // An unknown action makes execute return false.
        assertFalse(plugin.execute("deleteAuth", "{}", new Page()));
    }

    @Test
    public void openSettingsWithoutPromptOpensTheAppDetails() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Page page = new Page();
        // With disableRequestAuth true, the plugin is expected to reply with action open_settings
        // and start the application details settings screen, which the shadow activity records.
        plugin(activity).execute("openAuthSettings", "{\"type\":\"camera\",\"disableRequestAuth\":true}", page);
        assertEquals("open_settings", page.success.getString("action"));
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }
}
