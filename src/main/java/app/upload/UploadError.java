/*
 * Normalizes upload failures into string error code, subcode and message fields. convert starts
 * from the numeric code and then, depending on the throwable's type, overrides fields from the
 * uploader's task error or the media pipeline's code, or just takes the message.
 */
package app.upload;

import com.taobao.taopai.business.module.upload.UploaderTaskException;
import com.taobao.taopai.mediafw.MediaPipelineException;

import uploader.TaskError;

public class UploadError {
    public String errCode = "";//主错误码
    public String errSubCode = "";//子错误码
    public String errMsg = "";//错误描述

    public static UploadError convert(int code, Throwable throwable) {
        UploadError uploadError = new UploadError();
        uploadError.errCode = String.valueOf(code);
        if (throwable instanceof UploaderTaskException) {
            TaskError error = ((UploaderTaskException) throwable).error;
            if (error != null) {
                // The task error's own code replaces the numeric code passed in; e.g. convert(5,
                // ex) keeps "5" only if ex carries no error.
                uploadError.errCode = error.code;
                uploadError.errSubCode = error.subcode;
                uploadError.errMsg = error.info;
            }
        } else if (throwable instanceof MediaPipelineException) {
            uploadError.errSubCode = String.valueOf(((MediaPipelineException) throwable).getCode());
            uploadError.errMsg = ((MediaPipelineException) throwable).getMessage();
        } else if (throwable != null) {
            uploadError.errMsg = throwable.getMessage();
        }
        return uploadError;
    }

    @Override
    public String toString() {
        return "TpUploadError{" +
                "errCode='" + errCode + '\'' +
                ", errSubCode='" + errSubCode + '\'' +
                ", errMsg='" + errMsg + '\'' +
                '}';
    }
}
