/*
 * Checks AppoloDownloadService against a local HTTP server that serves a small payload at one path
 * and a 404 at another. The service is built through Robolectric, and its onHandleIntent is called
 * directly with the URL extra, so each download finishes before the next assertion. The first call
 * must leave the served bytes in appolo.zip in the cache directory. The file is then deleted, and
 * the 404 call must not create it again.
 */
package com.taobao.kepler.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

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

/** k-video-3: the player library zip is fetched into the cache as appolo.zip, where the debug helper unpacks it; a failed fetch leaves nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppoloDownloadServiceTest {

    @Test
    public void downloadsTheLibraryZipIntoTheCache() throws Exception {
        // The test compares these bytes one by one, so a few bytes are enough and no real archive
        // is needed.
        byte[] zip = {'P', 'K', 3, 4, 0};
        // Port 0 lets the system choose a free port, which is read back to build the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/lib.zip", exchange -> {
            exchange.sendResponseHeaders(200, zip.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(zip);
            }
        });
        // A response length of -1 tells HttpServer that the 404 has no body.
        server.createContext("/missing.zip", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            File target = new File(app.getCacheDir(), "appolo.zip");
            String base = "http://localhost:" + server.getAddress().getPort();
            // create() runs the service's onCreate, so onHandleIntent can then be called by hand
            // on the test thread.
            AppoloDownloadService service = Robolectric.buildService(AppoloDownloadService.class).create().get();

            service.onHandleIntent(new Intent().putExtra(AppoloDownloadService.LIB_DOWNLOAD_URL, base + "/lib.zip"));
            assertArrayEquals(zip, Files.readAllBytes(target.toPath()));

            // Without this delete, the file from the first download would still exist and the
            // absence check would fail for that reason alone.
            target.delete();
            service.onHandleIntent(new Intent().putExtra(AppoloDownloadService.LIB_DOWNLOAD_URL, base + "/missing.zip"));
            assertFalse(target.exists());
        } finally {
            // The server is stopped in finally, so its port is freed even when an assertion fails.
            server.stop(0);
        }
    }
}
