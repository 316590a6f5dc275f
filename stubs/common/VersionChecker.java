// Stand-in for the video SDK's device check (common.VersionChecker): the capture workflow needs MediaCodec/MediaMuxer (API 18).
package common;

import android.os.Build;

public class VersionChecker {

    public static boolean isSupportDrabelor() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }
}
