package com.taobao.kepler2;

import android.app.Application;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.triver.kit.api.proxy.IRouterProxy;
import com.taobao.kepler2.common.talrenor.KPTalrenorManifest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import analytics.PageTracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SdkInitManagerTest {

    @After
    public void reset() {
        PageTracker.hasPrepared = false;
    }

    /** analytics-1: once mtop is set up, the pages BaseActivity reports reach the UT tracker. */
    @Test
    public void mtopInitLetsPageEventsReachTheTracker() {
        SdkInitManager.initMtop();
        ShadowLog.clear();
        PageTracker.pageAppear(new Object(), "Page_Home");
        assertEquals(1, ShadowLog.getLogsForTag("UTTracker").size());
    }

    /** The mini-app init hands the app's manifest to the engine, so its router proxy answers. */
    @Test
    public void garberoInitRegistersTheAppsManifestProxies() {
        SdkInitManager.initGarbero("com.taobao.kepler", "com.taobao.kepler");
        assertTrue(RVProxy.get(IRouterProxy.class) instanceof KPTalrenorManifest.RouterProxyImpl);
    }
}
