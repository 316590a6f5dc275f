package app.scope;

/**
 * The aspect-ratio scope (1 is 9:16, 2 is 1:1, 4 is 16:9, 8 is 3:4) nearest to a video's shape.
 */
public class ScopeMatcher {

    private static final int[] SCOPES = {1, 2, 4, 8};
    private static final float[] RATIOS = {9f / 16, 1f, 16f / 9, 3f / 4};

    public static int getMatchScope(int width, int height) {
        // Zero or negative sizes give scope 1 instead of dividing by zero.
        if (width <= 0 || height <= 0) {
            return 1;
        }
        float ratio = 1f * width / height;
        int best = 0;
        for (int i = 1; i < RATIOS.length; i++) {
            // With 1080 by 1920 the ratio is 0.5625, exactly 9:16, giving scope 1. Strict < keeps
            // the earlier entry on a tie.
            if (Math.abs(RATIOS[i] - ratio) < Math.abs(RATIOS[best] - ratio)) {
                best = i;
            }
        }
        return SCOPES[best];
    }
}
