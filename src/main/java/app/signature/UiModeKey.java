package app.signature;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * A {@link Key} that includes a key to invalidate caches when the ui mode changes.
 */
public final class UiModeKey implements Key {

    public final int uiMode;
    public final Key wrappedKey;

    public UiModeKey(int uiMode, Key wrappedKey) {
        this.uiMode = uiMode;
        this.wrappedKey = wrappedKey;
    }

    /**
     * Return a consistent key that changes when the application version or the night mode changes.
     */
    @NonNull
    public static Key obtain(@NonNull Context context) {
        Key key = AppVersionSignature.obtain(context);
        // Masks to the night bits only, so other ui mode changes, such as device type, leave the
        // key unchanged.
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return new UiModeKey(uiMode, key);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof UiModeKey) {
            UiModeKey other = (UiModeKey) o;
            return uiMode == other.uiMode && wrappedKey.equals(other.wrappedKey);
        }
        return false;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest digest) {
        // The wrapped key is hashed first, then the ui mode as 4 big-endian bytes. Keep this order
        // or existing disk keys change.
        wrappedKey.updateDiskCacheKey(digest);
        digest.update(ByteBuffer.allocate(4).putInt(uiMode).array());
    }

    @Override
    public int hashCode() {
        return Util.hashCode(wrappedKey, uiMode);
    }
}
