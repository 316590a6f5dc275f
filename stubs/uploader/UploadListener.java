// Stand-in for the maker's file uploader SDK listener (uploader.UploadListener): the states of one upload task.
package uploader;


public interface UploadListener {
    void onSuccess(UploadTask task, ExportResult result);

    void onFailure(UploadTask task, UploadError error);

    void onCancel(UploadTask task);

    void onPause(UploadTask task);

    void onWait(UploadTask task);

    void onStart(UploadTask task);

    void onResume(UploadTask task);

    void onProgress(UploadTask task, int percent);
}
