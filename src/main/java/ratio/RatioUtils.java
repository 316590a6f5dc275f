package ratio;

/**
 * Aspect-ratio types of the shot_ratio bitmask: 1 is 9:16, 2 is 1:1, 4 is 16:9, 8 is 3:4.
 */
public final class RatioUtils {

    private static final int[] VIDEO_RATIOS = {1, 2, 4, 8};

    public static int[] getVideoRatioArray() {
        return VIDEO_RATIOS.clone();
    }

    /** Width and height numbers of a ratio type, or null for an unknown type. */
    public static int[] getRatioNum(int type) {
        switch (type) {
            case 1:
                return new int[]{9, 16};
            case 2:
                return new int[]{1, 1};
            case 4:
                return new int[]{16, 9};
            case 8:
                return new int[]{3, 4};
            default:
                return null;
        }
    }
}
