/*
 * Runs DownloadService against a local HttpServer that serves a small byte array as the apk. The
 * first test downloads once and checks the bytes on disk, the ready version in preferences and a
 * single local broadcast. It then shows that repeating the intent for the same version, even
 * without a URL, makes no request, and that a non-silent intent starts the system installer. The
 * second test has the server gzip its body when asked and checks that the stored file holds the
 * original bytes. Each test stops its server in finally, whatever the outcome.
 */
package com.taobao.kepler.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import app.prefs.AppPreferences;
import appinfo.AppConfig;

/** k-update-1: the update apk is downloaded once per version, marked ready and announced; a second start of the same version fetches nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DownloadServiceTest {

    @Test
    public void downloadsTheApkOncePerVersion() throws Exception {
        byte[] apk = {'P', 'K', 3, 4, 1, 2, 3};
        // Counts requests to the server, so any repeat download shows up in the assertions.
        AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the system pick a free port, read back to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/app.apk", exchange -> {
            hits.incrementAndGet();
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // AppConfig is given the test application before the service runs.
            AppConfig.setApplication(app);
            AtomicInteger ready = new AtomicInteger();
            // The receiver counts NEW_APK_READY_STRING broadcasts sent through the local broadcast
            // manager.
            LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    ready.incrementAndGet();
                }
            }, new IntentFilter(DownloadService.NEW_APK_READY_STRING));

            // create() runs the service's onCreate; onHandleIntent is then called directly on the
            // test thread, so each call finishes before the next line.
            DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
            Intent intent = new Intent()
                    .putExtra(DownloadService.APK_DOWNLOAD_URL, "http://localhost:" + server.getAddress().getPort() + "/app.apk")
                    .putExtra(DownloadService.APK_DOWNLOAD_VERSION, "9.9.9")
                    .putExtra(DownloadService.APK_DOWNLOAD_IS_SLIENT, true);
            // Silent mode is on, so this call downloads and marks the version ready without
            // starting an installer.
            service.onHandleIntent(intent);

            File apkFile = new File(UpdateCacheUtils.getCacheDirectory(app), DownloadService.APK_NAME);
            assertArrayEquals(apk, Files.readAllBytes(apkFile.toPath()));
            // The pvk_update_ready_version preference holds the version whose apk is ready,
            // "9.9.9" here.
            assertEquals("9.9.9", AppPreferences.getString("pvk_update_ready_version", ""));
            // LocalBroadcastManager delivers through the main looper, so the looper is idled
            // before counting receipts.
            ShadowLooper.idleMainLooper();
            assertEquals(1, ready.get());

            service.onHandleIntent(intent);
            // The same version is already ready, so hits stays at 1.
            assertEquals(1, hits.get());

            // An intent carrying only the version, with no URL, still fetches nothing because that
            // version is ready.
            service.onHandleIntent(new Intent().putExtra(DownloadService.APK_DOWNLOAD_VERSION, "9.9.9"));
            assertEquals(1, hits.get());

            // Not silent, the ready apk goes to the system installer through the app's file provider.
            service.onHandleIntent(new Intent(intent).putExtra(DownloadService.APK_DOWNLOAD_IS_SLIENT, false));
            // The installer intent is taken from Robolectric's record of started activities.
            Intent install = shadowOf(app).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The data URI uses the file provider's authority rather than a file path.
            assertEquals("com.taobao.kepler.fileprovider", install.getData().getAuthority());
        } finally {
            server.stop(0);
        }
    }

    /** A server that compresses when asked: the package on disk is the package, not its compressed form. */
    @Test
    public void storesThePackageAsSentByAServerThatCompresses() throws Exception {
        byte[] apk = {'P', 'K', 3, 4, 5, 6, 7};
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/app.apk", exchange -> {
            // String.valueOf turns a missing header into the text "null", so contains does not
            // throw.
            String accepted = String.valueOf(exchange.getRequestHeaders().getFirst("Accept-Encoding"));
            java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
            if (accepted.contains("gzip")) {
                exchange.getResponseHeaders().set("Content-Encoding", "gzip");
                // Closing the GZIP stream writes its trailer, so body.size() below counts the
                // whole compressed form.
                try (java.util.zip.GZIPOutputStream gz = new java.util.zip.GZIPOutputStream(body)) {
                    gz.write(apk);
                }
            } else {
                body.write(apk);
            }
            // When gzip is used, the length sent is that of the compressed body.
            exchange.sendResponseHeaders(200, body.size());
            try (OutputStream out = exchange.getResponseBody()) {
                body.writeTo(out);
            }
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            AppConfig.setApplication(app);
            Robolectric.buildService(DownloadService.class).create().get().onHandleIntent(new Intent()
                    .putExtra(DownloadService.APK_DOWNLOAD_URL, "http://localhost:" + server.getAddress().getPort() + "/app.apk")
                    .putExtra(DownloadService.APK_DOWNLOAD_VERSION, "9.9.8")
                    .putExtra(DownloadService.APK_DOWNLOAD_IS_SLIENT, true));
            // The file must hold the original bytes, so the compressed form sent by the server
            // must not end up on disk as it was sent.
            assertArrayEquals(apk, Files.readAllBytes(new File(UpdateCacheUtils.getCacheDirectory(app), DownloadService.APK_NAME).toPath()));
        } finally {
            server.stop(0);
        }
    }
}
