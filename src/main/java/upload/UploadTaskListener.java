/*
 * Bridges the upload manager's callbacks to RxJava: success or failure ends the single through the
 * emitter, while the optional observer mirrors progress, completion and errors. Cancelling goes
 * through client.cancelAsync from three places: disposing the single, disposing the observer's
 * Disposable, and a pause. Wait and resume events are ignored.
 */
package upload;

import com.taobao.taopai.business.module.upload.UploaderTaskException;

import io.reactivex.Observer;
import io.reactivex.SingleEmitter;
import io.reactivex.disposables.Disposables;

import java.util.concurrent.CancellationException;

import uploader.UploadError;
import uploader.ExportResult;
import uploader.UploadListener;
import uploader.UploadManager;
import uploader.UploadTask;

/**
 * Joins one upload task to its single: progress goes to the observer (when there is one), the
 * result or the failure to the emitter. Disposing the single cancels the task; a paused task is
 * cancelled too. type tells the failure's kind (0 video, 1 image).
 */
public class UploadTaskListener implements UploadListener {
    private final UploadManager client;
    private final UploadTask task;
    private final SingleEmitter<ExportResult> emitter;
    private final Observer<Integer> observer;
    private final int type;

    public UploadTaskListener(UploadManager client, UploadTask task, SingleEmitter<ExportResult> emitter,
                              Observer<Integer> observer, int type) {
        this.client = client;
        this.task = task;
        this.emitter = emitter;
        this.observer = observer;
        this.type = type;
        // Registered at construction, so disposing the single cancels the task even before any
        // callback has come in.
        emitter.setCancellable(() -> client.cancelAsync(task));
    }

    @Override
    public void onStart(UploadTask task) {
        if (observer != null) {
            // The observer gets its Disposable only when the upload starts; disposing it cancels
            // the task the manager passes to onStart.
            observer.onSubscribe(Disposables.fromAction(() -> client.cancelAsync(task)));
        }
    }

    @Override
    public void onProgress(UploadTask task, int percent) {
        if (observer != null) {
            observer.onNext(percent);
        }
    }

    @Override
    public void onSuccess(UploadTask task, ExportResult result) {
        if (observer != null) {
            observer.onComplete();
        }
        // The observer completes first, then the single succeeds with the manager's result.
        emitter.onSuccess(result);
    }

    @Override
    public void onFailure(UploadTask task, UploadError error) {
        fail(new UploaderTaskException(task, error, type));
    }

    @Override
    public void onCancel(UploadTask task) {
        fail(new CancellationException());
    }

    @Override
    public void onPause(UploadTask task) {
        // A pause is not kept: the task is cancelled instead, and if the manager then calls
        // onCancel the single fails with a CancellationException.
        client.cancelAsync(task);
    }

    @Override
    public void onWait(UploadTask task) {
    }

    @Override
    public void onResume(UploadTask task) {
    }

    private void fail(Throwable error) {
        if (observer != null) {
            observer.onError(error);
        }
        // tryOnError drops the error when the single is already disposed or finished, instead of
        // passing it to the global error handler; the observer is told either way.
        emitter.tryOnError(error);
    }
}
