package reactive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import upload.UploadTaskListener;
import uploader.ExportResult;
import uploader.UploadListener;
import uploader.UploadManager;
import uploader.UploadTask;

public class BitmapFutureTest {

    @Test
    public void disposeRunsTheCancelActionTheUploadListenerRegistered() {
        final List<UploadTask> cancelled = new ArrayList<>();
        UploadManager client = new UploadManager() {
            @Override
            public boolean uploadAsync(UploadTask task, UploadListener listener, Handler handler) {
                return true;
            }

            @Override
            public boolean cancelAsync(UploadTask task) {
                return cancelled.add(task);
            }
        };
        UploadTask task = new UploadTask() {
            public String getBizType() { return "video"; }
            public String getFilePath() { return "/sdcard/a.mp4"; }
            public String getFileType() { return ".mp4"; }
            public java.util.Map<String, String> getMetaInfo() { return null; }
        };

        BitmapFuture.Subscription subscription = BitmapFuture.<ExportResult>create(
                emitter -> new UploadTaskListener(client, task, emitter, null, 0))
                .map(result -> result)
                .subscribe(result -> { });
        assertTrue(cancelled.isEmpty());

        subscription.dispose();
        assertEquals(Collections.singletonList(task), cancelled);
    }
}
