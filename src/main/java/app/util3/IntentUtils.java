/*
 * Reads a Serializable extra from an Intent and returns it typed as the requested class, or null.
 */
package app.util3;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

public class IntentUtils {

    @Nullable
    public static <T extends Serializable> T getSerializableExtra(@NonNull Intent intent, @NonNull String key, @NonNull Class<T> targetClass) {
        Serializable object = intent.getSerializableExtra(key);
        // isInstance is false for null, so a missing key and a value of another type both return
        // null instead of throwing ClassCastException.
        if (targetClass.isInstance(object)) {
            return targetClass.cast(object);
        }
        return null;
    }
}
