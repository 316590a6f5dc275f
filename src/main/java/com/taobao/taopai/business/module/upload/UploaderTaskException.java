/*
 * Carries a failed upload task and its UploadError as an IOException whose message is the error's
 * info text. The type field holds -1 unless it is given.
 */
package com.taobao.taopai.business.module.upload;

import java.io.IOException;

import uploader.UploadError;
import uploader.UploadTask;

public class UploaderTaskException extends IOException {

    public final UploadError error;

    public UploadTask task;
    public int type;


    public UploaderTaskException(UploadTask task, UploadError e) {
        this(task, e, -1);
    }

    public UploaderTaskException(UploadTask task, UploadError e, int type) {
      super(e.info);
      this.task = task;
      this.error = e;
      this.type = type;
    }

}
