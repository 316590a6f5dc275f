package app.error;

import android.content.Context;

import com.taobao.tixel.api.exception.PlatformIOException;

/** The text shown for a failed media operation: the page's message with the failure's status code. */
public class ErrorMessages {

    public static String getFailureMessage(Context context, Throwable throwable, int messageResId) {
        int code = throwable instanceof PlatformIOException ? ((PlatformIOException) throwable).status : -1;
        return context.getString(messageResId, code);
    }
}
