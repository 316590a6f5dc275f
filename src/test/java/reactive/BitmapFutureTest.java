/*
 * Checks that disposing BitmapFuture chains reaches the cancel hooks their emitters set up. In the
 * first case two uploads, each wrapped in an UploadTaskListener, are zipped, mapped and
 * subscribed, and disposing the subscription has to cancel the video and then the cover through
 * the UploadManager. In the second case a BitmapFuture is turned into an RxJava Completable, and
 * disposing that also runs the emitter's cancellable.
 */
package reactive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import upload.UploadTaskListener;
import uploader.ExportResult;
import uploader.UploadListener;
import uploader.UploadManager;
import uploader.UploadTask;

public class BitmapFutureTest {

    @Test
    public void disposeRunsTheCancelActionsTheUploadListenersRegistered() {
        final List<UploadTask> cancelled = new ArrayList<>();
        // This fake manager accepts every upload without running it, so both tasks stay pending,
        // and it records each task passed to cancelAsync.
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
        UploadTask video = task("/sdcard/a.mp4");
        UploadTask cover = task("/sdcard/a.jpg");

        BitmapFuture.Subscription subscription = BitmapFuture.zip(
                BitmapFuture.<ExportResult>create(emitter -> new UploadTaskListener(client, video, emitter, null, 0)),
                BitmapFuture.<ExportResult>create(emitter -> new UploadTaskListener(client, cover, emitter, null, 1)),
                (a, b) -> a)
                .map(result -> result)
                .subscribe(result -> { });
        // Subscribing alone cancels nothing; only dispose may reach cancelAsync.
        assertTrue(cancelled.isEmpty());

        subscription.dispose();
        assertEquals(Arrays.asList(video, cover), cancelled);
    }

    @Test
    public void disposingTheCompletableCancelsTheWorkStillRunning() {
        final boolean[] cancelled = new boolean[1];
        // The source never emits, so the Completable stays subscribed to it until dispose runs the
        // cancellable set on the emitter.
        io.reactivex.disposables.Disposable completable = BitmapFuture
                .<String>create(emitter -> emitter.setCancellable(() -> cancelled[0] = true))
                .flatMapCompletable(value -> io.reactivex.Completable.complete())
                .subscribe();

        completable.dispose();
        assertTrue(cancelled[0]);
    }

    /**
     * Builds a minimal UploadTask whose file type is the extension with its dot, for example .mp4
     * for /sdcard/a.mp4.
     */
    private static UploadTask task(final String path) {
        return new UploadTask() {
            public String getBizType() { return "video"; }
            public String getFilePath() { return path; }
            public String getFileType() { return path.substring(path.lastIndexOf('.')); }
            public java.util.Map<String, String> getMetaInfo() { return null; }
        };
    }
}
