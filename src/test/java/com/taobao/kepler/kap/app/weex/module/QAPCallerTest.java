/*
 * Drives a page-style call through QAPCaller by plugin class name and method. It checks that the
 * app event plugin's fireEvent ends up as a local broadcast carrying the event name. It then
 * checks that callSync on an unregistered class name comes back as a JSON object coded
 * "QAP_API_NOT_FOUND".
 */
package com.taobao.kepler.kap.app.weex.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;
import com.taobao.kepler.kap.bridge.api.AppEventApi;
import com.taobao.weex.WXSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** k-kap-2: a page's call reaches the registered bridge plugin by class and method name; an unknown class is answered "not found". */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QAPCallerTest {

    @Test
    public void callReachesTheAppEventCentre() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> fired = new ArrayList<>();
        // The receiver listens on the local broadcast manager for AppEventApi's prefix action and
        // records the event-name extra of each broadcast.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                fired.add(intent.getStringExtra(AppEventApi.BROADCAST_ACTION_KEY));
            }
        }, new IntentFilter(AppEventApi.BROADCAST_ACTION_PREFIX));

        QAPCaller caller = new QAPCaller();
        caller.mWXSDKInstance = new WXSDKInstance(app);
        // The asynchronous call returns null. The remaining arguments are passed through as plain
        // strings that the test never checks.
        assertNull(caller.call(AppEventApi.CLASS_NAME, "fireEvent", "{\"event\":\"refresh\"}", "s1", "f1", "n1"));
        // The broadcast is delivered only once the main looper runs, so the list is empty until
        // this idle.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("refresh"), fired);

        // callSync answers synchronously with a JSON object rather than throwing for an unknown
        // class.
        JSONObject missing = (JSONObject) caller.callSync("NoSuchCentre", "fireEvent", "{}");
        assertEquals("QAP_API_NOT_FOUND", missing.getString("code"));
    }
}
