/*
 * Drives DownloadManager.update with a TaskCallback whose task points at a loopback HttpServer.
 * The server answers 200 with a fixed body for paths ending in /a.bin and 404 for everything else.
 * After each request the test waits until onResult has appended to the results list, then checks
 * the success flag, the error code and the file in the store folder. The list is copy-on-write
 * because onResult may append from a thread other than the test's while the test polls its size.
 */
package com.taobao.downloader.manager;

import com.sun.net.httpserver.HttpServer;
import com.taobao.downloader.manager.task.DownloadInfo;
import com.taobao.downloader.manager.task.TaskHolder;
import com.taobao.kepler.host.LocalMtop;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** downloader-1: a start request downloads the file into its store folder; a missing file comes back as a failed result. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Results in arrival order: index 0 holds the first download and index 1 the second.
     */
    private final List<DownloadInfo> results = new CopyOnWriteArrayList<>();

    /**
     * The callback ignores progress and records each result. The task carries only a URL and a
     * store folder, and the assertions expect the file to be stored under the URL's last segment
     * (a.bin).
     */
    private TaskHolder.TaskCallback start(String url, File dir) {
        TaskHolder.TaskCallback callback = new TaskHolder.TaskCallback() {
            @Override
            public void onProgress(long downloadSize) {
            }

            @Override
            public void onResult(DownloadInfo result) {
                results.add(result);
            }
        };
        callback.task = new DownloadInfo();
        callback.task.item.url = url;
        callback.task.storeDir = dir.getPath();
        return callback;
    }

    @Test
    public void downloadsFileToStoreDir() throws Exception {
        // 20000 bytes cycling through 0 to 255, so a truncated or reordered copy fails
        // assertArrayEquals.
        byte[] body = new byte[20000];
        for (int i = 0; i < body.length; i++) body[i] = (byte) i;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().endsWith("/a.bin");
            // With the HttpServer API, a length of -1 sends no body, which is what the 404 answer
            // uses.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) out.write(body);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/";
        File dir = new File(tmp.getRoot(), "store");
        try {
            DownloadManager manager = new DownloadManager();
            // update is called with null as its first argument and the callback as its second.
            manager.update(null, start(base + "a.bin", dir));
            LocalMtop.waitUntil(() -> results.size() == 1);
            assertTrue(results.get(0).success);
            assertArrayEquals(body, Files.readAllBytes(new File(dir, "a.bin").toPath()));

            manager.update(null, start(base + "missing.bin", dir));
            LocalMtop.waitUntil(() -> results.size() == 2);
            assertFalse(results.get(1).success);
            // The HTTP status of the failed response is carried in errorCode.
            assertEquals(404, results.get(1).errorCode);
            // A failed download leaves no file under the missing name.
            assertFalse(new File(dir, "missing.bin").exists());
        } finally {
            // Stopped in finally so a failing assertion still releases the port.
            server.stop(0);
        }
    }
}
