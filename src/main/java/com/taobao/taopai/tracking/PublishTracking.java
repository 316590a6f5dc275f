package com.taobao.taopai.tracking;

/**
 * Told of a publish and of the uploads it makes.
 */
public interface PublishTracking extends UploadCallback {

    void publishBegin();

    void publishFailed(Throwable exception);

    void publishSuccess(String id);
}
