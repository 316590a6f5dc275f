package app.stream;

import android.graphics.ImageFormat;
import android.media.MediaRecorder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.android.ArrayUtils;
import camera.CameraCapabilities;

/**
 * Stream capabilities of a legacy camera, built from the lists its parameters report.
 */
public class StreamSupport extends CameraCapabilities {

    public final int[][] previewSizes;
    public final int[] previewFormats;
    public final int[][] pictureSizes;
    public final int[] pictureFormats;
    public final int[][] videoSizes;
    public final int[] previewFrameRates;
    public final int[][] previewFrameRateRanges;

    public StreamSupport(int[][] previewSizes, int[] previewFormats, int[][] pictureSizes, int[] pictureFormats,
                         int[][] videoSizes, int[] previewFrameRates, int[][] previewFrameRateRanges) {
        this.previewSizes = previewSizes;
        this.previewFormats = previewFormats;
        this.pictureSizes = pictureSizes;
        this.pictureFormats = pictureFormats;
        this.videoSizes = videoSizes;
        this.previewFrameRates = previewFrameRates;
        this.previewFrameRateRanges = previewFrameRateRanges;
    }

    /**
     * Preview formats followed by the picture formats not already listed.
     */
    @NonNull
    @Override
    public int[] getOutputFormats() {
        int[] result = new int[previewFormats.length + pictureFormats.length];
        int n = 0;
        for (int format : previewFormats) {
            result[n++] = format;
        }
        for (int format : pictureFormats) {
            if (!ArrayUtils.contains(previewFormats, format)) {
                result[n++] = format;
            }
        }
        int[] trimmed = new int[n];
        System.arraycopy(result, 0, trimmed, 0, n);
        return trimmed;
    }

    /**
     * Picture sizes for JPEG (or another picture format), preview sizes for a preview format,
     * null for a format the camera doesn't give.
     */
    @Nullable
    @Override
    public int[][] getOutputSizes(int format) {
        if (format == ImageFormat.JPEG || ArrayUtils.contains(pictureFormats, format)) {
            return pictureSizes;
        }
        if (ArrayUtils.contains(previewFormats, format)) {
            return previewSizes;
        }
        return null;
    }

    /**
     * The legacy camera has no high resolution sizes.
     */
    @Nullable
    @Override
    public int[][] getHighResolutionOutputSize(int format) {
        return null;
    }

    /**
     * Video sizes for a MediaRecorder, preview sizes for any preview surface.
     */
    @Override
    public int[][] getOutputSizes(Class<?> klass) {
        if (MediaRecorder.class.equals(klass)) {
            return videoSizes;
        }
        return previewSizes;
    }
}
