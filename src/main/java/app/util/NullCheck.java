/*
 * Reports only whether obj is null; str is ignored.
 */
package app.util;

public class NullCheck {
    public static boolean isNull(Object obj, String str) {
        if (obj == null) {
            return true;
        }
        return false;
    }
}
