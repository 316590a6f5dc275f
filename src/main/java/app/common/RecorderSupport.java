package app.common;

import android.os.Build;

/** Whether this device can record: 0 yes, 1 the system is older than the recorder needs (API 21). */
public class RecorderSupport {

    public static int isSupported() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? 1 : 0;
    }
}
