package app.signature;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import cache.CacheKey;
import util.HashUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * A {@link CacheKey} that includes a key to invalidate caches when the ui mode changes.
 */
public final class UiModeKey implements CacheKey {

    public final int uiMode;
    public final CacheKey wrappedKey;

    public UiModeKey(int uiMode, CacheKey wrappedKey) {
        this.uiMode = uiMode;
        this.wrappedKey = wrappedKey;
    }

    /**
     * Return a consistent key that changes when the application version or the night mode changes.
     */
    @NonNull
    public static CacheKey obtain(@NonNull Context context) {
        CacheKey key = AppVersionSignature.obtain(context);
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
        return HashUtils.hashCode(wrappedKey, uiMode);
    }
}
