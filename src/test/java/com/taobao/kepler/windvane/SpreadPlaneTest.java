/*
 * Checks the SpreadPlane WindVane plugin, which answers kpGetExtmap with the signed-in account and
 * returns false for an action it does not know. The plugin must be registered before
 * WVPluginManager can create it by API_SERVER_NAME, and it is initialized with the application and
 * no web view. The callback only records the JSON passed to success. The answer is read right
 * after execute, so success runs before execute returns. The account comes from
 * TestAccounts.signInRestored and is signed out after each test.
 */
package com.taobao.kepler.windvane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVPluginManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** k-windvane-1: the marketing pages' bridge answers kpGetExtmap with the signed-in account and declines unknown actions. */
@RunWith(RobolectricTestRunner.class)
public class SpreadPlaneTest {

    @After
    public void signOut() throws Exception {
        TestAccounts.signOut();
    }

    @Test
    public void extmapCarriesTheActiveAccount() throws Exception {
        // This signed-in account supplies the custId and sub-account values expected below.
        TestAccounts.signInRestored();
        // Registering first lets createPlugin resolve the name to SpreadPlane.
        SpreadPlane.register();
        WVApiPlugin plugin = WVPluginManager.createPlugin(SpreadPlane.API_SERVER_NAME);
        plugin.initialize(RuntimeEnvironment.getApplication(), null);
        // A one-element array lets the anonymous callback hand its JSON back to the test method.
        final String[] answer = new String[1];
        // The callback gets no web view, and only success is overridden, to keep the answer.
        WVCallBackContext callback = new WVCallBackContext(null) {
            @Override
            public void success(String json) {
                answer[0] = json;
            }
        };

        plugin.execute("kpGetExtmap", "{}", callback);

        JSONObject extmap = JSON.parseObject(answer[0]);
        // custId "11" and isSubAccount "0" must match the signed-in account, and appVersion must
        // be "4.6.6".
        assertEquals("11", extmap.getString("custId"));
        assertEquals("0", extmap.getString("isSubAccount"));
        assertEquals("4.6.6", extmap.getString("appVersion"));
        // execute returns false for an unknown action. The callback is reused but not checked
        // here.
        assertFalse(plugin.execute("noSuchAction", "{}", callback));
    }
}
