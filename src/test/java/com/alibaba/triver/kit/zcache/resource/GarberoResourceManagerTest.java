/*
 * Tests the package resource managers against a local HTTP server that stands in for both the
 * cache server and the package host. The server records every request path and answers with a body
 * naming that path. It answers 404 only for the app's pack by name. A system property points the
 * cache at the server before ZCache and the SDK are set up. One test checks that an app whose pack
 * is missing from the cache is downloaded from its package URL and then reported as installed. The
 * other checks that a plugin whose pack the server does have is installed from the cache.
 */
package com.alibaba.triver.kit.zcache.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.resource.api.PackageDownloadCallback;
import com.alibaba.ariver.resource.api.models.AppInfoModel;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.PluginModel;
import com.alibaba.ariver.resource.api.PluginDownloadCallback;
import com.alibaba.ariver.resource.api.proxy.RVPluginResourceManager;
import com.alibaba.ariver.resource.api.proxy.RVResourceManager;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.taobao.kepler2.SdkInitManager;
import com.taobao.zcache.ZCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GarberoResourceManagerTest {
    /**
     * Started fresh before each test and stopped after it.
     */
    private HttpServer server;
    /**
     * Filled by the server's handler and read by the test thread after each download returns or is
     * joined.
     */
    private final List<String> requested = new ArrayList<>();

    @Before
    public void startPackageServer() throws Exception {
        // Port 0 lets the system choose a free port, and the actual port is read back from
        // getAddress. Backlog 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requested.add(path);
            // The body echoes the path, so the installed content shows which URL it came from. For
            // example, /pkg/3000000001.tar gives "package at /pkg/3000000001.tar".
            byte[] body = ("package at " + path).getBytes(StandardCharsets.UTF_8);
            // the cache server lacks the app's pack by name; every other path answers
            boolean missing = path.equals("/zcache/mini_3000000001");
            // A length of -1 sends a response with no body, which is why nothing is written for
            // the 404 case.
            exchange.sendResponseHeaders(missing ? 404 : 200, missing ? -1 : body.length);
            if (!missing) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        // The cache base URL is set before ZCache.setup and SDK init run.
        System.setProperty("kepler.zcache.base", "http://127.0.0.1:" + server.getAddress().getPort());
        ZCache.setup(RuntimeEnvironment.getApplication(), "appkey", "4.3.0");
        SdkInitManager.initGarbero("com.taobao.kepler", "com.taobao.kepler");
    }

    @After
    public void stopPackageServer() {
        server.stop(0);
        System.clearProperty("kepler.zcache.base");
    }

    @Test
    public void packageMissingFromTheCacheServerIsFetchedByItsUrlAndThenServedFromDisk() throws Exception {
        AppInfoModel info = new AppInfoModel();
        info.setAppId("3000000001");
        // The package URL points at the same local server under /pkg, a path that returns 200.
        info.setPackageUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/pkg/3000000001.tar");
        AppModel model = new AppModel();
        model.setAppInfoModel(info);
        // The pack named here is the one the server answers with 404. That forces the path through
        // the package URL.
        model.setExtendInfos(JSONObject.parseObject("{\"zCachePacks\":{\"mini_3000000001\":{\"v\":\"1.0\"}}}"));
        RVResourceManager manager = RVProxy.get(RVResourceManager.class);

        // Before the download the app must not be available, so the final availability check
        // proves the download installed it.
        assertFalse(manager.isAvailable(model));
        final String[] finished = new String[2];
        // downloadApp runs on its own thread, and the test waits for it with join. The callback
        // records the install path on finish and the message on failure.
        Thread worker = new Thread(() -> manager.downloadApp(model, true, new PackageDownloadCallback() {
            @Override
            public void onPrepare(String url) {
            }

            @Override
            public void onProgress(String url, int progress) {
            }

            @Override
            public void onCancel(String url) {
            }

            @Override
            public void onFinish(String path) {
                finished[0] = path;
            }

            @Override
            public void onFailed(String url, int code, String msg) {
                finished[1] = msg;
            }
        }));
        worker.start();
        // The wait is capped at 60 seconds. If the download is still running after that, the
        // assertions below run on whatever has been recorded so far.
        worker.join(60000);

        // Expects onFailed to have set no message.
        assertEquals(null, finished[1]);
        assertTrue(requested.contains("/zcache/mini_3000000001"));
        // Both the pack by name and the package URL must have been requested. The order is not
        // checked.
        assertTrue(requested.contains("/pkg/3000000001.tar"));
        assertTrue(manager.isAvailable(model));
        String installPath = manager.getInstallPath(model);
        // The path reported to onFinish must match what getInstallPath returns afterwards.
        assertEquals(finished[0], installPath);
        assertEquals("package at /pkg/3000000001.tar",
                new String(Files.readAllBytes(new File(installPath, "content").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void pluginWithPackDataIsFetchedIntoTheCacheAndInstalledFromIt() {
        PluginModel plugin = new PluginModel();
        plugin.setAppId("2000000001");
        // The pack name here is answered with 200 by the server, unlike the app's pack in the test
        // above.
        plugin.setExtendInfo(JSONObject.parseObject("{\"zCachePacks\":{\"plugin_2000000001\":{\"v\":\"2.0\"}}}"));
        List<PluginModel> plugins = Collections.singletonList(plugin);
        AppInfoModel info = new AppInfoModel();
        info.setAppId("3000000002");
        AppModel app = new AppModel();
        app.setAppInfoModel(info);
        RVPluginResourceManager manager = RVProxy.get(RVPluginResourceManager.class);

        assertFalse(manager.isAvailable(app, plugins));
        final String[] outcome = new String[1];
        // outcome is read right after this call without any waiting, so the test expects the
        // callback to have run by the time downloadPlugins returns.
        manager.downloadPlugins(app, plugins, new PluginDownloadCallback() {
            @Override
            public void onSuccess() {
                outcome[0] = "ok";
            }

            @Override
            public void onFailed(int code, String msg) {
                outcome[0] = msg;
            }

            @Override
            public void onSingleFailed(PluginModel pluginModel, int code, String msg) {
                outcome[0] = msg;
            }
        });

        assertEquals("ok", outcome[0]);
        assertTrue(manager.isAvailable(app, plugins));
        // The installed content comes from the /zcache path, not from a package URL, because the
        // plugin model sets none.
        assertEquals("package at /zcache/plugin_2000000001", readContent(manager.getInstallPath(app, plugin)));
    }

    /**
     * Reads the content file from an install directory, wrapping any I/O failure in AssertionError
     * so callers need no throws clause.
     */
    private static String readContent(String dir) {
        try {
            return new String(Files.readAllBytes(new File(dir, "content").toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
