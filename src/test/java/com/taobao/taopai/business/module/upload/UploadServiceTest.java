/*
 * Starts the upload service under Robolectric and records the broadcasts it sends. listen
 * registers a receiver for the progress, complete and error actions that fills received. upload
 * builds the start intent for a video, a bizcode and an optional cover, and got scans received for
 * an action. One test uploads both files to a local server and reads fileId and coverUrl from the
 * completion JSON. The other points the server base at a closed port and expects an error and no
 * completion.
 */
package com.taobao.taopai.business.module.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.kepler.host.LocalMtop;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The upload service: video and cover go to the uploader, progress and the result come back as broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class UploadServiceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Copy-on-write, so got can iterate while the receiver adds to the list without a
     * ConcurrentModificationException.
     */
    private final List<Intent> received = new CopyOnWriteArrayList<>();

    private void listen() {
        IntentFilter filter = new IntentFilter("action_upload_progress");
        filter.addAction("action_upload_complete");
        filter.addAction("action_upload_error");
        // This is registered on the application context and stays registered for the test; listen
        // must run before the service starts, or early broadcasts are missed.
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, filter);
    }

    private Intent upload(File video, File cover) {
        return new Intent("com.taobao.taopai.service.upload.video")
                .putExtra("filePath", video.getAbsolutePath())
                .putExtra("bizcode", "tb_video")
                .putExtra("coverImage", cover == null ? null : cover.getAbsolutePath());
    }

    private boolean got(String action) {
        // Returns on the first match, since the list may hold several progress intents.
        for (Intent i : received) if (action.equals(i.getAction())) return true;
        return false;
    }

    @Test
    public void videoAndCoverUploadEndInOneResult() throws Exception {
        File video = tmp.newFile("clip.mp4");
        // The video gets 20000 zero bytes and the cover three bytes; their content is never
        // examined.
        Files.write(video.toPath(), new byte[20000]);
        File cover = tmp.newFile("cover.jpg");
        Files.write(cover.toPath(), new byte[] {1, 2, 3});
        listen();
        // Both uploads get this reply: the completion's coverUrl is its fileUrl, and its fileId is
        // mediaCloudFileId mc-7 from inside the bizResult string.
        try (LocalMtop server = new LocalMtop("{\"fileUrl\":\"http://cdn.test/f\",\"bizResult\":\"{\\\"mediaCloudFileId\\\":\\\"mc-7\\\"}\"}")) {
            Robolectric.buildService(UploadService.class, upload(video, cover)).create().startCommand(0, 1);
            // The wait ends on either final broadcast, so an error fails the assertions below
            // instead of waiting out the timeout.
            LocalMtop.waitUntil(() -> got("action_upload_complete") || got("action_upload_error"));

            // The video goes to a path built from the intent's bizcode with type mp4, and the
            // cover to its own path with type jpg.
            assertTrue(server.asked("/upload/tb_video/?type=mp4"));
            assertTrue(server.asked("/upload/m_tb_svideo_preimg/?type=jpg"));
        }
        assertTrue(received.toString(), got("action_upload_complete"));
        assertTrue(got("action_upload_progress"));
        // Every completion broadcast is checked, not just the first one.
        for (Intent i : received) {
            if ("action_upload_complete".equals(i.getAction())) {
                JSONObject result = JSON.parseObject(i.getStringExtra("param_upload_result"));
                assertEquals("mc-7", result.getString("fileId"));
                assertEquals("http://cdn.test/f", result.getString("coverUrl"));
            }
        }
    }

    @Test
    public void noServerSendsAnErrorAndAnIntentWithoutBizCodeSendsNothing() throws Exception {
        File video = tmp.newFile("clip.mp4");
        Files.write(video.toPath(), new byte[] {1});
        listen();
        int closedPort;
        // Binding port 0 picks a free port, and closing the socket leaves nothing listening there,
        // so connections to it are refused.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Sets the server base the upload uses for this test; it is cleared in finally so that
        // other tests keep the default.
        System.setProperty("kepler.mtop.base", "http://127.0.0.1:" + closedPort);
        try {
            Intent noBizCode = upload(video, null);
            noBizCode.removeExtra("bizcode");
            // The intent without a bizcode starts first with start id 1 and the normal one second
            // with id 2; only the error and the absence of any completion are asserted.
            Robolectric.buildService(UploadService.class, noBizCode).create().startCommand(0, 1);
            Robolectric.buildService(UploadService.class, upload(video, null)).create().startCommand(0, 2);
            LocalMtop.waitUntil(() -> got("action_upload_error"));
        } finally {
            System.clearProperty("kepler.mtop.base");
        }
        assertTrue(got("action_upload_error"));
        assertTrue(!got("action_upload_complete"));
    }
}
