package com.taobao.kepler2;

import android.taobao.windvane.jsbridge.WVPluginManager;

import com.taobao.kepler.kap.app.weex.module.QAPCaller;
import com.taobao.weex.WXSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import belterio.ConfigCenterPlugin;
import jsbridge.SharedDataPlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class KPInitializerV2Test {

    /** belterio-1, jsbridge-1: the app's plugin init registers the config-centre and shared-data bridges. */
    @Test
    public void windvanePluginInitRegistersTheBridges() {
        new KPInitializerV2("com.taobao.kepler", "com.taobao.kepler").initWindvanePlugin();
        assertEquals(ConfigCenterPlugin.class, WVPluginManager.getPluginClass("WVDevelopTool"));
        assertEquals(SharedDataPlugin.class, WVPluginManager.getPluginClass("SharedDataPlugin"));
    }

    /** k-kap-1/2: a Weex page's callSync reaches the navigation plugin (queued, so no failure comes back at once). */
    @Test
    public void callSyncReachesTheNavigationPlugin() {
        QAPCaller caller = new QAPCaller();
        caller.mWXSDKInstance = new WXSDKInstance(RuntimeEnvironment.getApplication());
        assertNull(caller.callSync("NavigationPlugin", "pop", "{}"));
        assertNotNull(caller.callSync("NoSuchPlugin", "pop", "{}"));
    }
}
