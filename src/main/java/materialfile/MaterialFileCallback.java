package materialfile;

/** Progress and result of one material file download, keyed by the material id. */
public interface MaterialFileCallback {
    void onProgress(String id, int percentage);

    void onSuccess(String id, String path);

    void onFail(String id, String errorCode, String errorDesc);
}
