/*
 * Adds download tasks to a TaskManager with a DownloadManager registered through addObserver,
 * passing a TaskParam whose listener records each result. The server answers 200 with three bytes
 * for /a.txt and 404 for anything else. The test checks that the listener gets back the very
 * DownloadInfo it submitted, with the file stored in the temporary folder on success and the HTTP
 * status in errorCode on failure. The same TaskParam is reused for the second addTask after its
 * inputItems are cleared.
 */
package com.taobao.downloader.manager;

import com.sun.net.httpserver.HttpServer;
import com.taobao.downloader.manager.task.DownloadInfo;
import com.taobao.kepler.host.LocalMtop;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import download.TaskListener;
import download.TaskParam;
import download2.DownloadListener;
import downloadcore.UserParam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** downloader: tasks added to the TaskManager are started through its DownloadManager observer and each request hears its result. */
@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final List<DownloadInfo> results = new CopyOnWriteArrayList<>();

    /**
     * Every task stores into the temporary folder root, and the file takes its name from the URL's
     * last segment, as the check on a.txt shows.
     */
    private DownloadInfo task(String url) {
        DownloadInfo info = new DownloadInfo();
        info.item.url = url;
        info.storeDir = tmp.getRoot().getPath();
        return info;
    }

    @Test
    public void addedTasksDownloadAndReportResults() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/f/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().endsWith("/a.txt");
            // The body is the three bytes of "abc", which the file length check at 328 expects.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? 3 : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) out.write("abc".getBytes());
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/f/";
        try {
            TaskManager manager = new TaskManager(RuntimeEnvironment.getApplication());
            // The DownloadManager observer is registered before the first addTask call.
            manager.addObserver(new DownloadManager());
            TaskParam param = new TaskParam();
            param.userParam = new UserParam();
            // Only onResult is recorded; state changes, progress and network-limit calls are
            // ignored.
            param.listener = new TaskListener() {
                @Override public void onDownloadStateChange(String url, boolean running) { }
                @Override public void onProgress(long progress) { }
                @Override public void onResult(DownloadInfo result) { results.add(result); }
                @Override public void onNetworkLimit(int netType, UserParam userParam, DownloadListener.ParamsChangeListener callback) { }
            };
            DownloadInfo ok = task(base + "a.txt");
            manager.addTask(Arrays.asList(ok), param);
            LocalMtop.waitUntil(() -> results.size() == 1);
            // An identity comparison: the listener must receive the submitted object itself, not
            // an equal copy.
            assertTrue(results.get(0) == ok && ok.success);
            assertEquals(3, new File(tmp.getRoot(), "a.txt").length());
            // After addTask, param.inputItems holds the one task that was added.
            assertEquals(1, param.inputItems.size());

            DownloadInfo missing = task(base + "b.txt");
            // inputItems is reset before the same param is reused, so the second call does not
            // start with the first list.
            param.inputItems = null;
            manager.addTask(Arrays.asList(missing), param);
            LocalMtop.waitUntil(() -> results.size() == 2);
            assertTrue(results.get(1) == missing);
            assertFalse(missing.success);
            // errorCode carries the HTTP status, 404 here.
            assertEquals(404, missing.errorCode);
        } finally {
            server.stop(0);
        }
    }
}
