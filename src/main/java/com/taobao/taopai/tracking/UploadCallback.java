package com.taobao.taopai.tracking;

/**
 * Told of the upload of a video and its cover image.
 */
public interface UploadCallback {

    void uploadVideoBegin(String filepath);

    void uploadVideoFailed(Throwable ex);

    void uploadVideoSuccess(String filepath, String videoUrl, String fileInfo);

    void uploadImageBegin(String filepath);

    void uploadImageFailed(Throwable ex);

    void uploadImageSuccess(String filepath, String result);
}
