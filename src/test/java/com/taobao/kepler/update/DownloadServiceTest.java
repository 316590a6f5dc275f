package com.taobao.kepler.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import app.prefs.AppPreferences;
import appinfo.AppConfig;

/** k-update-1: the update APK is downloaded once per version into the cache, remembered, and announced. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DownloadServiceTest {

    private HttpServer server;
    private final AtomicInteger hits = new AtomicInteger();
    private final byte[] apk = "not really an apk".getBytes();

    @Before
    public void setUp() throws Exception {
        AppConfig.setApplication(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/app.apk", exchange -> {
            hits.incrementAndGet();
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void download(String version) {
        Intent intent = new Intent()
                .putExtra(DownloadService.APK_DOWNLOAD_URL, "http://localhost:" + server.getAddress().getPort() + "/app.apk")
                .putExtra(DownloadService.APK_DOWNLOAD_VERSION, version)
                .putExtra(DownloadService.APK_DOWNLOAD_IS_SLIENT, true);
        Robolectric.buildService(DownloadService.class).create().get().onHandleIntent(intent);
    }

    @Test
    public void downloadsOncePerVersionAndAnnouncesTheReadyApk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AtomicInteger ready = new AtomicInteger();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ready.incrementAndGet();
            }
        }, new IntentFilter(DownloadService.NEW_APK_READY_STRING));

        download("5.0.0.1");
        File file = new File(UpdateCacheUtils.getCacheDirectory(app), DownloadService.APK_NAME);
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertEquals("5.0.0.1", AppPreferences.getString("pvk_update_ready_version", ""));
        assertEquals(1, ready.get());

        download("5.0.0.1");
        assertEquals("the same version is not fetched again", 1, hits.get());

        download("");
        assertEquals("no version, no download", 1, hits.get());
        assertTrue(file.exists());
    }
}
