/*
 * Static guard helpers. Each one throws a specific unchecked exception with the caller's message
 * when its condition fails.
 */
package rx.util;

public final class Preconditions2 {

    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }


    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Returning the reference lets the check sit inline, for example this.x = checkNotNull(x,
     * "x").
     */
    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    /**
     * Uses a fixed default message when the caller gives none.
     */
    public static <T> T checkNotNull(T reference) {
        return checkNotNull(reference, "Argument must not be null");
    }

}
