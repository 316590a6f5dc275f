package camera;

/**
 * Picks the picture size from the sizes a camera supports, given the current size and the
 * display rotation.
 */
public interface PictureStrategy {
    int[] getPictureSize(int[][] supported, int[] current, int displayRotation);
}
