package app.util;

/**
 * Integer helpers of the media code.
 */
public class MathUtils {

    /** Rounds value up to a multiple of alignment, which must be a power of two. */
    public static int align2(int value, int alignment) {
        return app.util.android.MathUtils2.align2(value, alignment);
    }
}
