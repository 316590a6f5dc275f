package errors;

import com.taobao.taopai.business.module.upload.UploaderTaskException;
import com.taobao.taopai.business.request.DataServiceException;
import com.taobao.tixel.api.exception.PlatformIOException;

/**
 * Error codes for failure stats: a unified code naming the kind of failure, followed by the
 * platform's own status code where the failure carries one.
 */
public class ErrorCodes {

    public static String toUnifiedErrorCode(Throwable error) {
        if (error instanceof PlatformIOException) {
            return "PLATFORM_IO_";
        }
        if (error instanceof UploaderTaskException) {
            return "UPLOAD_";
        }
        if (error instanceof DataServiceException) {
            return "DATA_SERVICE_";
        }
        return "UNKNOWN_";
    }

    public static int getPlatformErrorCode(Throwable error) {
        if (error instanceof PlatformIOException) {
            return ((PlatformIOException) error).status;
        }
        if (error instanceof UploaderTaskException) {
            return ((UploaderTaskException) error).type;
        }
        return 0;
    }
}
