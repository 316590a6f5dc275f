package app.signature;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import rx.util.Preconditions2;

import java.security.MessageDigest;

/**
 * A simple signature that combines an object into a key.
 */
public final class ObjectKey implements Key {
    public final Object object;

    /**
     * Constructs an ObjectKey with the given object.
     *
     * @param object The object to use as the key.
     */
    public ObjectKey(@NonNull Object object) {
        this.object = Preconditions2.checkNotNull(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            // Equality and hash delegate to the wrapped object, so two keys match exactly when
            // their objects are equal.
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{"
                + "object="
                + object
                + '}';
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk key uses toString(), so it must stay stable across runs and differ for unequal
        // objects.
        messageDigest.update(object.toString().getBytes(CHARSET));
    }
}
