package codec;

import android.os.Build;

/**
 * What the platform's codecs accept, by Android version.
 */
public final class CodecCompat {

    private CodecCompat() {
    }

    /** Float frame rates and key-frame intervals in a MediaFormat are read from Android 7.1 on. */
    public static boolean hasFloatKeyframeInterval() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;
    }
}
