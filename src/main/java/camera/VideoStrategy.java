package camera;

/**
 * Picks the preview size and frame rate range from the sizes and ranges a camera supports.
 */
public interface VideoStrategy {
    int[] getPreviewSize(int[][] supported);

    int[] getPreviewFrameRateRange(int[][] supported);
}
