package geometry;

/**
 * Orientations are clockwise rotations in degrees (0, 90, 180, 270).
 */
public final class OrientationUtils {
    private OrientationUtils() {
    }

    /** The orientation after turning one orientation by another, e.g. 270 then 180 gives 90. */
    public static int rotate(int orientation, int by) {
        return ((orientation + by) % 360 + 360) % 360;
    }

    /** A quarter turn (90 or 270) puts width and height the other way round. */
    public static boolean shouldSwapWidthAndHeight(int orientation) {
        return rotate(orientation, 0) % 180 == 90;
    }
}
