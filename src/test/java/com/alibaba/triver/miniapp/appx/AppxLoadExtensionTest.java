/*
 * Tests how the appx load extension mounts framework packages into the global package pool. Each
 * test first registers a plain BaseResourcePackage under a framework id, then calls intercept for
 * an app and checks whether the pool entry was replaced. The engine helper builds the engine
 * parameters Bundle, and leaves engineType out when given null.
 */
package com.alibaba.triver.miniapp.appx;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.alibaba.ariver.app.api.AppLoadResult;
import com.alibaba.ariver.resource.api.ResourceContext;
import com.alibaba.ariver.resource.api.content.ResourcePackage;
import com.alibaba.ariver.resource.content.AppxResourcePackage;
import com.alibaba.ariver.resource.content.BaseResourcePackage;
import com.alibaba.ariver.resource.content.GlobalPackagePool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.resource4.AppxProxyResourcePackage;

@RunWith(RobolectricTestRunner.class)
public class AppxLoadExtensionTest {

    /**
     * A null type leaves engineType absent. The tests use that for the default case and "widget"
     * for a different engine.
     */
    private static Bundle engine(String type) {
        Bundle params = new Bundle();
        if (type != null) {
            params.putString("engineType", type);
        }
        return params;
    }

    /**
     * The plain package lets intercept's effect show up as a change of type or identity in the
     * pool.
     */
    private static ResourcePackage placeholder(String appId) {
        // The pool is a shared singleton, so packages registered here remain visible to later
        // tests in the same process.
        ResourcePackage pkg = new BaseResourcePackage(appId, new ResourceContext());
        GlobalPackagePool.getInstance().add(pkg);
        return pkg;
    }

    @Test
    public void miniAppLoadMountsTheAppxFrameworkOnce() {
        placeholder("66666692");
        new AppxLoadExtension().intercept("3000000003", new Bundle(), engine(null), new AppLoadResult());
        ResourcePackage mounted = GlobalPackagePool.getInstance().getPackage("66666692");
        // With no engineType, intercept is expected to replace the plain package with an
        // AppxResourcePackage.
        assertTrue(mounted instanceof AppxResourcePackage);

        new AppxLoadExtension().intercept("3000000003", new Bundle(), engine(null), new AppLoadResult());
        // A second intercept must keep the same instance, so mounting happens once and is not
        // repeated on each load.
        assertSame(mounted, GlobalPackagePool.getInstance().getPackage("66666692"));
    }

    @Test
    public void routeFrameworkFlagMountsTheAppx2Package() {
        Bundle start = new Bundle();
        // A non-empty appxRouteFramework start parameter selects the 68687209 package. The test
        // sets it to "yes".
        start.putString("appxRouteFramework", "yes");
        placeholder("68687209");
        new AppxLoadExtension().intercept("3000000003", start, engine(null), new AppLoadResult());
        assertTrue(GlobalPackagePool.getInstance().getPackage("68687209") instanceof AppxProxyResourcePackage);
    }

    @Test
    public void otherEnginesLeaveThePoolAlone() {
        ResourcePackage placeholder = placeholder("66666692");
        new AppxLoadExtension().intercept("3000000003", new Bundle(), engine("widget"), new AppLoadResult());
        // With engineType "widget", the plain package registered above must still be the one in
        // the pool.
        assertSame(placeholder, GlobalPackagePool.getInstance().getPackage("66666692"));
    }
}
