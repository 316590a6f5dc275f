// Stand-in for the mini-app engine's entry (com.alibaba.triver.TRiverSDK): records that init ran; a host
// manifest's proxies go to RVProxy (no JS engine runs here, so its bridge extensions are never called).
package com.alibaba.triver;

import android.app.Application;

import com.alibaba.ariver.integration.RVManifest;

public class TRiverSDK {
    private static volatile boolean inited;

    public static void init(Application application) {
        inited = true;
    }

    public static void init(Application application, RVManifest manifest) {
        for (RVManifest.IProxyManifest proxy : manifest.getProxies()) {
            if (proxy instanceof RVManifest.LazyProxyManifest) {
                ((RVManifest.LazyProxyManifest<?>) proxy).register();
            }
        }
        init(application);
    }

    public static boolean isInited() {
        return inited;
    }
}
