// Stand-in for the video SDK's platform-version helper (compat.AndroidVersion).
package compat;

import android.os.Build;

public class AndroidVersion {

    public static boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
