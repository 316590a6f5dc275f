/*
 * Tests that rvToolsFetchResource reports a page's resource timings through whichever
 * RVToolsManager RVProxy holds, and only while the tools run in network mode. Setup installs a
 * manager subclass whose dispatch only records messages, binds it to a proxied App and installs it
 * offline. Each test moves the mode through the manager's context, calls the extension directly
 * and then reads the recorded messages. Teardown marks the tools stopped and clears the proxy
 * entry, so no run status or manager carries into the next test.
 */
package com.alibaba.ariver.tools.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.api.extension.ExtensionManager;
import com.alibaba.ariver.kernel.api.extension.registry.ExtensionRegistry;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.tools.RVTools;
import com.alibaba.ariver.tools.core.DefaultRVToolsManagerImpl;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.core.RVToolsStartMode;
import com.alibaba.ariver.tools.core.RVToolsStartParam;
import com.alibaba.ariver.tools.core.permission.Role;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import message.PooledMessage;

/** The dev-tools bridge rvToolsFetchResource, reporting through the tools manager the container picks. */
@RunWith(RobolectricTestRunner.class)
public class RVToolsResourceExtensionTest {
    /**
     * Filled only by the overridden dispatchOperationMessage, so every assertion about what the
     * extension reported reads this list.
     */
    private final List<PooledMessage> sent = new ArrayList<>();
    private DefaultRVToolsManagerImpl manager;

    @Before
    public void installTools() {
        // The constructor reference satisfies ExtensionManager's single abstract method, so each
        // call to it builds a fresh ExtensionRegistry.
        ExtensionManager extensionManager = ExtensionRegistry::new;
        // Only getExtensionManager and getAppId get answers; every other App method returns null,
        // so a method with a primitive return would throw on unboxing. The id "2021" matches the
        // start param and the appId asserted on the message.
        App app = (App) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{App.class},
                (proxy, method, args) -> "getExtensionManager".equals(method.getName()) ? extensionManager
                        : "getAppId".equals(method.getName()) ? "2021" : null);
        // Overriding dispatch keeps messages in the test instead of sending them anywhere.
        manager = new DefaultRVToolsManagerImpl() {
            @Override
            public void dispatchOperationMessage(PooledMessage message) {
                sent.add(message);
            }
        };
        // The manager must be in RVProxy before the extension runs, because the extension has no
        // other way to reach it.
        RVProxy.set(RVToolsManager.class, manager);
        // Installed in OFFLINE mode, so the first call in the second test already shows that
        // offline mode reports nothing.
        manager.bindApp(app).install(param(RVToolsStartMode.OFFLINE));
    }

    @After
    public void uninstallTools() {
        // Resets the run status that install set, so each test starts from the same state.
        RVTools.markRunStatus(false);
        RVProxy.set(RVToolsManager.class, null);
    }

    private static RVToolsStartParam param(RVToolsStartMode mode) {
        // Same app id as the App proxy, with a developer role; only the start mode changes between
        // uses.
        return new RVToolsStartParam("2021", "demo", null, mode, Role.DEVELOPER, null);
    }

    /**
     * Builds the bridge params: one timing object per url, then a stray entry. The "error" key is
     * added only when asked for.
     */
    private static JSONObject request(boolean error, String... urls) {
        JSONArray timings = new JSONArray();
        for (String url : urls) {
            JSONObject item = new JSONObject();
            item.put("url", url);
            timings.add(item);
        }
        // A plain string among the timing objects, so the extension has to skip entries that are
        // not objects instead of failing on them.
        timings.add("not an entry");
        JSONObject request = new JSONObject();
        // The part after '#' here, "pages/index/index", is the key the reported data is stored
        // under.
        request.put("pageUrl", "https://2021.hybrid.example/index.html#pages/index/index");
        request.put("performanceResourceTiming", timings);
        if (error) request.put("error", true);
        return request;
    }

    @Test
    public void onlineReportKeepsPageResourcesKeyedByPageHash() {
        // Switches the running manager to NETWORK after install; the extension checks the mode at
        // call time.
        manager.getContext().setRVToolsStartParam(param(RVToolsStartMode.NETWORK));
        // Of four urls, the framework script, a file on the app's own host and the empty url are
        // dropped, which leaves only the CDN image in the report.
        new RVToolsResourceExtension().rvToolsFetchResource(null, request(false,
                "https://appx/af-appx.min.js", "https://2021.hybrid.example/index.js", "", "https://cdn.example/a.png"));

        assertEquals(1, sent.size());
        PooledMessage message = sent.get(0);
        assertEquals(MessageType.RESOURCE, message.messageType);
        assertEquals("2021", message.appId);
        // The kept entries sit in an array under the page's hash key, not under the full page url.
        JSONArray kept = message.data.getJSONArray("pages/index/index");
        assertEquals(1, kept.size());
        assertEquals("https://cdn.example/a.png", kept.getJSONObject(0).getString("url"));
    }

    @Test
    public void nothingIsSentOfflineOnErrorWhenAllFilteredOrToolsStopped() {
        // Four calls, none of which may send: offline mode here, then an error request, then a
        // request whose urls are all filtered, then a call after the tools have stopped.
        RVToolsResourceExtension extension = new RVToolsResourceExtension();
        extension.rvToolsFetchResource(null, request(false, "https://cdn.example/a.png"));

        // From here on the mode is NETWORK, so the next three calls are refused for other reasons.
        manager.getContext().setRVToolsStartParam(param(RVToolsStartMode.NETWORK));
        extension.rvToolsFetchResource(null, request(true, "https://cdn.example/a.png"));
        extension.rvToolsFetchResource(null, request(false, "https://appx/af-appx.min.js", "https://2021.hybrid.example/favicon.ico"));
        // The mode stays NETWORK, so this call checks that run status is tested apart from the
        // mode.
        RVTools.markRunStatus(false);
        extension.rvToolsFetchResource(null, request(false, "https://cdn.example/a.png"));

        assertTrue(sent.isEmpty());
    }
}
