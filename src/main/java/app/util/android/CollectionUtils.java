/*
 * Small helpers: an API-level flag that always returns true, and a null-safe emptiness test.
 */
package app.util.android;

import java.util.Collection;

public class CollectionUtils {

    public static boolean isLollipop() {
        return true;
    }

    public static boolean isEmpty(Collection c) {
        return (c == null || c.isEmpty());
    }

}
