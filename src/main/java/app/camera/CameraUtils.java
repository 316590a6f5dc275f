/*
 * Static helpers for camera setup. They cover picking a value from supported lists, building the
 * policy bit set, orientation arithmetic, matrices between preview data and display coordinates,
 * and scoring frame-rate ranges.
 */
package app.camera;

import android.graphics.Matrix;

import app.export2.ExportOptionKeys;
import app.export2.SessionConfig;
import app.util.android.ArrayUtils;
import geometry.OrientationUtils;

import java.util.Arrays;
import java.util.Comparator;

public class CameraUtils {
    /**
     * Returns the first expected value found in actual, or else the last expected value. For
     * example, actual {2,3} with expected 1,3,2 gives 3, and an empty actual gives 2. An empty
     * expected list throws.
     */
    public static int findFirst(int[] actual, int... expected) {
        for (int value : expected) {
            if (ArrayUtils.contains(actual, value)) {
                return value;
            }
        }
        return expected[expected.length - 1];
    }

    /**
     * Bits: 0x1 for legacy only (allowLegacy or the config key), 8 when the recording hint is
     * marked broken, and 0x10 when recording. Bits 0x1 and 0x10 are the ones CameraClient tests.
     * For example, legacy plus recording gives 0x11.
     */
    public static int getCameraPolicySet(SessionConfig configuration, boolean allowLegacy, boolean isRecording) {
        int policySet = 0;

        final boolean useLegacyOnly = allowLegacy || configuration.getBoolean(ExportOptionKeys.CAPTURE_LEGACY_CAMERA_ONLY, false);
        if (useLegacyOnly) policySet |= 1;

        if (configuration.getBoolean(ExportOptionKeys.CAPTURE_RECORDING_HINT_BROKEN)) {
            policySet |= 8;
        }

        if (isRecording) policySet |= 0x10;

        return policySet;
    }

    /**
     * @param sensorOrientation physical sensor placement
     * @return display orientation in degrees; for facing mode 0 the value is computed for a mirrored preview.
     */
    public static int getDisplayOrientation(int sensorOrientation, int facingMode, int displayRotation) {
        // Adding 360 or 720 keeps the value non-negative before the modulo. For example, facing 1
        // with sensor 90 and rotation 270 gives (450-270)%360=180, while facing 0 with sensor 270
        // and rotation 90 gives (720-270-90)%360=0.
        if (facingMode != 0) {
            sensorOrientation += 360;
            return (sensorOrientation - displayRotation) % 360;
        }
        return (720 - sensorOrientation - displayRotation) % 360;
    }

    public static void postConcatDisplayToPreviewDataMatrix(Matrix matrix, int previewWidth, int previewHeight, int sensorOrientation, int facingMode, int displayRotation) {
        int displayOrientation = CameraUtils.getDisplayOrientation(sensorOrientation, facingMode, displayRotation);

        float vx = previewWidth / 2F;
        float vy = previewHeight / 2F;

        // Display coordinates have width and height swapped at 90 and 270. The centring offset
        // therefore uses vy and vx in that order before the rotation is undone.
        if (displayOrientation == 90 || displayOrientation == 270) {
            matrix.postTranslate(-vy, -vx);
        } else {
            matrix.postTranslate(-vx, -vy);
        }

        // undo the display rotation
        matrix.postRotate(-displayOrientation);

        if (facingMode == 0) {
            // horizontal flip for facing mode 0
            matrix.postScale(-1, 1);
        }

        // reverse transform
        matrix.postTranslate(vx, vy);
    }

    /**
     * The inverse of the mapping above: centre on the preview, mirror for facing 0, rotate
     * forward, then move to the display centre, which has swapped dimensions at 90 and 270.
     */
    public static void postConcatPreviewDisplayMatrix(Matrix matrix, int preWidth, int preHeight, int sensorOrientation, int facingMode, int displayRotation) {
        int displayOrientation = CameraUtils.getDisplayOrientation(sensorOrientation, facingMode, displayRotation);

        float vx = preWidth / 2F;
        float vy = preHeight / 2F;

        matrix.postTranslate(-vx, -vy);

        if (facingMode == 0) {
            matrix.postScale(-1, 1);
        }

        matrix.postRotate(displayOrientation);

        if (displayOrientation == 90 || displayOrientation == 270) {
            matrix.postTranslate(vy, vx);
        } else {
            matrix.postTranslate(vx, vy);
        }
    }

    /**
     * For example, with target 30000, range {15000,30000} scores (15000-90000+180000)/4=26250, and
     * {30000,30000} scores 30000.
     */
    public static int scoreFrameRateRange(int desiredFPS, int[] range) {
        int min = range[0];
        int max = range[1];

        return (max < desiredFPS)
            ? (min * 3 + max - desiredFPS * 4) / 4
            : (min - max * 3 + desiredFPS * 6) / 4;
    }

    /**
     * Variant used by findBestFrameRateRange. With target 30000, {15000,30000} scores 26250 and
     * {30000,30000} scores 22500, so the wider range wins.
     */
    public static int scoreFrameRateRange2(int desiredFPS, int[] range) {
        int min = range[0];
        int max = range[1];

        return (max < desiredFPS)
            ? (min * 3 + max - desiredFPS * 4) / 4
            : (-min - max * 2 + desiredFPS * 6) / 4;
    }

    /**
     * Sorts a clone of the outer array, leaving the caller's order intact, by scoreFrameRateRange2
     * in descending order, and returns the top entry. The sort is stable, so ties keep their input
     * order. An empty values array throws.
     */
    public static int[] findBestFrameRateRange(int desiredFPS, int[][] values) {
        // range value is scaled x1000, desiredFPS is not.
        final int target = desiredFPS * 1000;

        // Sort by score, highest first
        int[][] result = values.clone();
        Arrays.sort(result, new Comparator<int[]>() {
            @Override
            public int compare(int[] o1, int[] o2) {
                // The difference is negated to sort highest scores first.
                return -(scoreFrameRateRange2(target, o1) - scoreFrameRateRange2(target, o2));
            }
        });

        return result[0];
    }

    /**
     * For example, sensor 90 with display rotation 270 gives (90+360-270)%360=180.
     */
    public static int getPictureRotation(int sensorOrientation, int displayRotation) {
        return (sensorOrientation + 360 - displayRotation) % 360;
    }

    public static int getPreviewBufferOrientation(int facingMode, int sensorOrientation) {
        // Non-zero facing passes 1 to OrientationUtils.rotate, and facing 0 passes 2.
        int rotate = facingMode != 0 ? 1 : 2;
        return OrientationUtils.rotate(rotate, sensorOrientation);
    }

    /**
     * Arrays.equals treats two nulls as equal, while null against an array counts as changed.
     */
    public static boolean isSizeChanged(int[] oldSize, int[] newSize) {
        return !Arrays.equals(oldSize, newSize);
    }
}
