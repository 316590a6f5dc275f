/*
 * Builds the Triver engine that runs PHA apps. The constructor registers the WindVane bridge
 * plugins, may hide the about entry, and reads the app's PHA manifest once. initEngine reports
 * success and then may wait for the UC web core. renderCreate hands the stored manifest to each
 * new PhaRender, so the manifest field is written only in the constructor and read only when a
 * render is created.
 */
package com.alibaba.triver.pha_engine;

import android.app.Activity;
import android.os.Bundle;
import android.taobao.windvane.extra.core.WVCore;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.taobao.windvane.webview.CoreEventCallback;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.ariver.engine.api.bridge.model.EngineSetupCallback;
import com.alibaba.ariver.engine.api.bridge.model.InitParams;
import com.alibaba.ariver.kernel.api.node.DataNode;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kernel.EngineType;
import com.alibaba.triver.kernel.TriverEngine;
import com.alibaba.triver.kit.api.utils.TRiverUrlUtils;
import com.taobao.accs.windvane.TBACCS;
import com.taobao.pha.core.IConfigProvider;
import com.taobao.pha.core.PHASDK;
import com.taobao.pha.core.utils.LogUtils;

import app.pha.bridge.PhaBridgePlugin;
import app.pha.bridge.PhaEventPlugin;
import app.widget.TROrangeController;
import miniapp.PhaRender;

import java.io.Serializable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Engine for PHA apps: registers the Garbero and GarberoEvent bridge plugins on construction, and
 * renders each page through PhaRender using the app's manifest.
 */
public class PHAEngine extends TriverEngine implements Serializable {

    /**
     * Holds the PHA manifest read from the App's info in the constructor; it stays null when the
     * engine node is not an App, so renderCreate must handle null.
     */
    private JSONObject mPHAManifest;

    public PHAEngine(String appId, Node node) {
        super(appId, node);
        // When the remote switch asks to close the about entry, the string "true" is written under
        // "hideAbout" into the App's scene params; nodes that are not an App are left untouched.
        if (TROrangeController.closePHAAbout() && node instanceof App) {
            ((App)node).getSceneParams().putString("hideAbout", "true");
        }
        WVPluginManager.registerPlugin("Garbero", PhaBridgePlugin.class);
        WVPluginManager.registerPlugin("GarberoEvent", PhaEventPlugin.class);
        try {
            // keeps the ClassNotFoundException handler below valid
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // WVACCS is registered only when the remote switch allows it; a ClassNotFoundException
            // is logged and does not stop the constructor, so the manifest below is still read.
            if (TROrangeController.enableRegisterPHATBACCS()) {
                WVPluginManager.registerPlugin("WVACCS", TBACCS.class, true);
            }
        } catch (ClassNotFoundException e) {
            RVLogger.e("Register WVACCS Module Faild: " + e.getMessage());
            e.printStackTrace();
        }
        if (node instanceof App) {
            this.mPHAManifest = TRiverUrlUtils.getPHAMainfestByAppInfo((App)node);
        }
    }

    @Override
    public void setup(Bundle startParams, Bundle data, final EngineSetupCallback startParamsCallback) {
    }

    @Override
    public void initEngine(InitParams params, TriverEngine.InitCallback callback) {
        // Success is reported before the UC core check, so the caller is notified even if the wait
        // below later times out or is interrupted.
        callback.success();
        final IConfigProvider phasdk_config_provider = PHASDK.configProvider();
        if (phasdk_config_provider != null) {
            try {
                boolean ucSupport = WVCore.getInstance().isUCSupport();
                // The wait happens only when a PHA config provider exists and the UC core is not
                // yet supported; otherwise the method returns at once.
                if (!ucSupport) {
                    LogUtils.logi("WVCore is not inited");
                    int timeOut = phasdk_config_provider.initCheckTimeout();
                    final CountDownLatch latch = new CountDownLatch(1);
                    WVCore.getInstance().initUCCore(getApplication(),
                        new CoreEventCallback() {
                        @Override
                        public void onUCCorePrepared() {
                            super.onUCCorePrepared();
                            LogUtils.logi("WVCore onUCCorePrepared");
                            latch.countDown();
                        }
                    });
                    // The provider's timeout is in seconds and is converted here, e.g. 3 becomes
                    // 3000 ms; the result of await is not checked, so a timeout and a prepared
                    // core both end the method the same way.
                    latch.await(timeOut * 1000, TimeUnit.MILLISECONDS);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getEngineType() {
        return EngineType.PHA.name();
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean needWorker() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Render renderCreate(Activity context, Node node, CreateParams params) {
        // Each render gets the manifest as a JSON string; when no manifest was read, an empty
        // string is passed instead.
        return (Render) new PhaRender(this, context, (DataNode) node, params, null,
            (this.mPHAManifest != null) ? this.mPHAManifest.toJSONString() : "");
    }
}
