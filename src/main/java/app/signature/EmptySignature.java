package app.signature;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * An empty signature that does not modify the cache key.
 *
 * <p> Its {@link Key#updateDiskCacheKey(java.security.MessageDigest)} does not do anything.
 */
public final class EmptySignature implements Key {

    public static final EmptySignature INSTANCE = new EmptySignature();

    @NonNull
    public static EmptySignature obtain() {
        return INSTANCE;
    }

    /**
     * Leaves the digest untouched, so adding this signature yields the same disk key as having
     * none.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
