/*
 * Calls the Weex privacyManager module's permission methods directly, passing a JSON string and
 * two JSCallback stubs, then reads which stub received a map. A status query with camera granted
 * answers on the success callback with a value per type. Unparseable JSON answers on the error
 * callback, and a call with no callbacks must not throw.
 */
package com.alibaba.wireless.aliprivacyext.plugins;

import android.Manifest;
import android.app.Activity;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** alibaba-1: the Weex privacyManager module answers a page's permission calls through its callbacks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApWeexModuleTest {

    /**
     * Stands in for one page callback and keeps the last map it was given; a null field means it
     * was never called.
     */
    static class Page implements JSCallback {
        Map<?, ?> data;
        @Override
        public void invoke(Object data) {
            this.data = (Map<?, ?>) data;
        }
        @Override
        public void invokeAndKeepAlive(Object data) {
            // Keep-alive calls are recorded the same way, so the assertions hold whichever variant
            // the module uses.
            invoke(data);
        }
    }

    private static ApWeexModule module(Activity activity) {
        ApWeexModule module = new ApWeexModule();
        // The SDK instance is set by hand around the activity, because the module is created
        // outside a Weex runtime.
        module.mWXSDKInstance = new WXSDKInstance(activity);
        return module;
    }

    @Test
    public void statusComesBackOnTheSuccessCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Page ok = new Page(), error = new Page();
        module(activity).requestAuthStatus("{\"types\":[\"camera\",\"recorder\"]}", ok, error);
        assertEquals(ApWeexModule.RET_SUCCESS, ok.data.get("ret"));
        // The granted camera is reported as 1 and the ungranted recorder as -1.
        assertEquals(1, ok.data.get("camera"));
        assertEquals(-1, ok.data.get("recorder"));
        assertNull(error.data);
    }

    @Test
    public void badParametersComeBackOnTheErrorCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Page ok = new Page(), error = new Page();
        module(activity).requestAuth("not json", ok, error);
        assertEquals(ApWeexModule.RET_PARAM_ERR, error.data.get("ret"));
        assertNull(ok.data);
        // a page without callbacks is answered by nobody, and nothing throws
        module(activity).openAuthSettings(null, null, null);
    }
}
