package app.media;

/**
 * The corners of the unit square as a triangle strip, each vertex a position (x, y) followed by
 * its texture coordinate (s, t): 16 bytes a vertex, for full-frame quads.
 */
public final class UnitRects {

    private UnitRects() {
    }

    public static float[] newUnitRect() {
        return new float[]{0, 0, 0, 0, 1, 0, 1, 0, 0, 1, 0, 1, 1, 1, 1, 1};
    }

    /** The same corners with the texture's y turned upside down. */
    public static float[] newFlipYUnitRect() {
        return new float[]{0, 0, 0, 1, 1, 0, 1, 1, 0, 1, 0, 0, 1, 1, 1, 0};
    }
}
