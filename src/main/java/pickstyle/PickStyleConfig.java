package pickstyle;

import com.taobao.android.mediapick.IMediaPickClient;

/**
 * Shared UI styles of the pick clients. sBucket is the one-column bucket list; callers change it in place.
 */
public class PickStyleConfig {
    public static IMediaPickClient.UIStyle sBucket = new IMediaPickClient.UIStyle();

    static {
        sBucket.columnCount = 1;
    }
}
