package util;

/**
 * Camera size helpers of the record page: whether a size has a given width/height ratio, and the
 * supported size closest to a wanted one among those of the wanted ratio.
 */
public class ReadReporter {

    private static final float RATIO_TOLERANCE = 0.01f;

    /** True when size (width, height) has the ratio width/height within a small tolerance. */
    public static boolean isSameRatio(int[] size, float ratio) {
        if (size == null || size.length < 2 || size[1] == 0) {
            return false;
        }
        return Math.abs(1.0f * size[0] / size[1] - ratio) < RATIO_TOLERANCE;
    }

    /**
     * The size among sizes nearest in area to wanted, preferring those of the expected ratio; the
     * wanted size itself when the list is empty.
     */
    public static int[] guardedGetClosestSizeByRatio(int[][] sizes, int[] wanted, float expectRatio) {
        if (sizes == null || sizes.length == 0) {
            return wanted;
        }
        int[] best = null;
        int[] bestAny = null;
        long wantedArea = (long) wanted[0] * wanted[1];
        for (int[] size : sizes) {
            long diff = Math.abs((long) size[0] * size[1] - wantedArea);
            if (bestAny == null || diff < Math.abs((long) bestAny[0] * bestAny[1] - wantedArea)) {
                bestAny = size;
            }
            if (isSameRatio(size, expectRatio)
                    && (best == null || diff < Math.abs((long) best[0] * best[1] - wantedArea))) {
                best = size;
            }
        }
        return best != null ? best : bestAny;
    }
}
