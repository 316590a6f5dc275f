/*
 * Writes a video and a cover into the app cache, starts a LocalMtop server that answers uploads,
 * and runs one video task through ExportManager. The listener records progress, success and
 * failure. Once either outcome arrives, the test checks the order of upload requests and the
 * fields of the resulting VideoInfo2.
 */
package app.export;

import static com.taobao.kepler.host.LocalMtop.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taobao.kepler.host.LocalMtop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import uploader.ExportResult;
import video.model.VideoInfo2;

/**
 * A video task without a publish code uploads the video, then its cover, reporting progress up to 100
 * and one result that carries the video URL, its media file id and the cover URL.
 */
@RunWith(RobolectricTestRunner.class)
public class ExportManagerTest {

    @Test
    public void videoThenCoverMakeOneResult() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File video = new File(dir, "clip.mp4");
        File cover = new File(dir, "clip.jpg");
        // The contents are zero bytes of fixed length; the server answers by path and never reads
        // them.
        Files.write(video.toPath(), new byte[2048]);
        Files.write(cover.toPath(), new byte[512]);
        List<Integer> progress = new ArrayList<>();
        VideoInfo2[] done = new VideoInfo2[1];
        String[] failed = new String[1];
        // Paths containing kp_video get a file URL plus a bizResult string that itself holds JSON
        // with mediaCloudFileId. Every other path gets only a cover URL.
        try (LocalMtop server = new LocalMtop(path -> path.contains("kp_video")
                ? "{\"fileUrl\":\"http://cdn.test/v\",\"bizResult\":\"{\\\"mediaCloudFileId\\\":\\\"mc-v\\\"}\"}"
                : "{\"fileUrl\":\"http://cdn.test/c\"}")) {
            // kp_cover and kp_video are the names that later appear in the upload paths the server
            // records.
            new ExportManager("kp", "test").addVideoTask(RuntimeEnvironment.getApplication(), false, "", cover.getPath(),
                    video.getPath(), 104857600, "kp_cover", "kp_video", "", new ExportListener() {
                        @Override
                        public void onExportProgress(String taskId, int value) {
                            progress.add(value);
                        }

                        @Override
                        public void onExportSucceed(String taskId, ExportResult result, VideoInfo2 info) {
                            done[0] = info;
                        }

                        @Override
                        public void onExportFail(String taskId, int errorCode, String errorMsg, String extra) {
                            failed[0] = errorCode + " " + errorMsg + " " + extra;
                        }

                        @Override
                        public void onExportCancel(String taskId) {
                        }
                    });
            // waitUntil blocks until one outcome slot is filled, so the request checks below see
            // the finished task.
            waitUntil(() -> done[0] != null || failed[0] != null);
            // requests keeps arrival order, video first and then cover; the whole list serves as
            // the failure message.
            assertTrue(server.requests.toString(), server.requests.get(0).contains("/upload/kp_video/"));
            assertTrue(server.requests.get(1).contains("/upload/kp_cover/"));
        }
        assertEquals(null, failed[0]);
        assertEquals("http://cdn.test/v", done[0].videoUrl);
        // The file id is expected to come from the nested bizResult JSON, which needs a second
        // parse.
        assertEquals("mc-v", done[0].videoFileId);
        assertEquals("http://cdn.test/c", done[0].posterImageUrl);
        // Only the final progress value is checked, and it must be 100.
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
    }
}
