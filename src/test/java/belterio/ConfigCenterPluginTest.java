/*
 * Checks ConfigCenterPlugin through its execute entry point. A value written into a config group's
 * preferences comes back in the JSON that the configCenterData action passes to success. An
 * unknown action still returns true but sends no answer.
 */
package belterio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.taobao.orange.aidl.OrangeApiServiceStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** configCenterData sends the config groups and their values; any action counts as handled. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConfigCenterPluginTest {

    /**
     * Callback that keeps the last JSON passed to success so the test can parse it.
     */
    static class Page extends WVCallBackContext {
        String success;
        Page() {
            // No web view is given; answers are read only through the overridden success.
            super(null);
        }
        @Override
        public void success(String json) {
            success = json;
        }
    }

    @Test
    public void configCenterDataSendsGroupsAndValues() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The instance is discarded, so only what its constructor does matters before the group is
        // written.
        new OrangeApiServiceStub(context);
        // commit writes synchronously, so the value is in place before execute reads it.
        OrangeApiServiceStub.prefs(context, "kp_switch").edit().putString("chat", "on").commit();

        Page page = new Page();
        assertTrue(new ConfigCenterPlugin().execute("configCenterData", "{}", page));
        org.json.JSONObject value = new org.json.JSONObject(page.success);
        // Group names come in the index array, and each group's key-value map sits under configs,
        // keyed by group name.
        assertEquals("kp_switch", value.getJSONArray("index").getString(0));
        assertEquals("on", value.getJSONObject("configs").getJSONObject("kp_switch").getString("chat"));

        Page other = new Page();
        assertTrue(new ConfigCenterPlugin().execute("anything", "{}", other));
        // success stays null: the unknown action returns true but sends nothing.
        assertEquals(null, other.success);
    }
}
