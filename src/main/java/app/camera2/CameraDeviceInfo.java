/*
 * Captures what a legacy Camera device reports about itself as final fields, turning the
 * string-keyed Camera.Parameters into int codes and {width, height} arrays through
 * CameraParamUtils. Construction happens in two stages. The first constructor needs only
 * Camera.CameraInfo: it gives every list the shared empty array, sets every default to zero or
 * false, and leaves flattened null. The second copies identity and orientation from such an
 * earlier instance and reads everything else from Parameters, and isPartial tells the two apart.
 * The CameraCharacteristicSet getters expose a few of these values under numeric keys, and
 * streamConfigurationMap bundles the size, format and frame rate lists.
 */
package app.camera2;

import android.hardware.Camera;

import androidx.annotation.NonNull;

import app.stream.StreamSupport;
import app.util.android.ArrayUtils;
import camera.CameraCapabilities;

import com.taobao.tixel.android.camera.CameraCharacteristicSet;

import java.util.List;

/**
 * Camera characteristics read from the legacy {@link Camera.Parameters}.
 */
public
class CameraDeviceInfo extends FlashMode implements CameraCharacteristicSet {

    /**
     * Camera index as passed to the first constructor; the second constructor copies it from the
     * earlier instance, not from the parameters.
     */
    public final int id;

    /**
     * Output of Camera.Parameters.flatten(); it is null only for an instance from the first
     * constructor, which is what isPartial tests.
     */
    public final String flattened;

    /**
     * 0 for a front-facing camera and 1 for any other facing, as converted by
     * CameraParamUtils.toLensFacing.
     */
    public final int lensFacing;

    /**
     * Copied unchanged from Camera.CameraInfo.orientation.
     */
    public final int sensorOrientation;

    public final int[] supportedPreviewFormatList;

    public final int[] supportedPreviewFrameRateList;

    /**
     * Each entry is a two-element {min, max} array as returned by getSupportedPreviewFpsRange.
     */
    public final int[][] supportedPreviewFrameRateRangeList;

    /**
     * Each entry is {width, height}; null entries are skipped and duplicates kept, as
     * CameraParamUtils.toSizeArray does.
     */
    public final int[][] supportedPreviewSizeList;

    public final int[][] supportedVideoSizeList;

    public final int[] supportedPictureFormatList;

    @NonNull
    public final int[][] supportedPictureSizeList;

    @NonNull
    public final int[][] supportedJpegThumbnailSizeList;

    /**
     * The second constructor allocates it with one slot per supported preview size; the first
     * leaves it empty.
     */
    public final int[] maxZoomList;

    public final int[][] zoomRatioList;

    /**
     * This and the mode lists below hold int codes from the CameraParamUtils name tables, in the
     * order the camera reports them, with names missing from a table dropped.
     */
    public final int[] supportedAntibandingList;

    public final int[] supportedColorEffectList;

    public final int[] supportedFocusModeList;

    /**
     * getBoolean(1) scans this list for codes 2 to 5, which flashModesToInts gives to every mode
     * except off.
     */
    public final int[] supportedFlashModeList;

    public final int[] supportedSceneModeList;

    public final int[] supportedWhiteBalanceList;

    // default preview size
    @NonNull
    public final int[] defaultPreviewSize;

    // default preview format
    public final int defaultPreviewFormat;

    // default preview frame rate, FPS
    public final int defaultPreviewFrameRate;

    // default preview frame rate range, FPS
    public final int[] defaultPreviewFrameRateRange;

    // default picture size
    @NonNull
    public final int[] defaultPictureSize;

    // default picture format
    public final int defaultPictureFormat;

    // default picture jpeg quality
    public final int defaultJpegQuality;

    // default picture jpeg thumbnail quality
    public final int defaultJpegThumbnailQuality;

    @NonNull
    public final int[] defaultJpegThumbnailSize;

    /**
     * Code from antibandingToInt; a name missing from the table, or a null name, also yields 0,
     * the same code that off gets.
     */
    public final int defaultAntibanding;

    /**
     * Code from focusModeToInt; 0 means the current mode is not one of the five in
     * FOCUS_MODE_NAMES.
     */
    public final int defaultFocusMode;

    public final boolean autoExposureLockSuppored;

    public final boolean autoWhiteBalanceLockSuppored;

    public final boolean smoothZoomSupported;

    public final boolean videoSnapshotSupported;

    public final boolean videoStabilizationSupported;

    public final boolean zoomSupported;

    public final int maxExposureCompensation;

    public final int minExposureCompensation;

    public final int maxNumDetectedFaces;

    public final int maxNumFoucsAreas;

    public final int maxNumMeteringAreas;

    /**
     * Built from this instance's own lists at the end of each constructor, so it must be created
     * after they are assigned; getObject(5) returns it.
     */
    public final CameraCapabilities streamConfigurationMap;

    public final boolean canDisableShutterSound;

    /**
     * partial constructor
     */
    public CameraDeviceInfo(int cameraId, Camera.CameraInfo info) {
        this.id = cameraId;

        this.flattened = null;

        this.lensFacing = CameraParamUtils.toLensFacing(info.facing);

        this.sensorOrientation = info.orientation;

        this.canDisableShutterSound = info.canDisableShutterSound;

        // No parameters are available yet, so every list is a shared zero-length array and callers
        // can iterate without null checks.
        this.supportedPreviewFormatList = CameraParamUtils.EMPTY_INT_ARRAY;
        this.supportedPreviewFrameRateList = CameraParamUtils.EMPTY_INT_ARRAY;
        this.supportedPreviewFrameRateRangeList = CameraParamUtils.EMPTY_INTV_ARRAY;
        this.supportedPreviewSizeList = CameraParamUtils.EMPTY_INTV_ARRAY;
        this.supportedVideoSizeList =  CameraParamUtils.EMPTY_INTV_ARRAY;
        this.supportedPictureFormatList =  CameraParamUtils.EMPTY_INT_ARRAY;
        this.supportedPictureSizeList =  CameraParamUtils.EMPTY_INTV_ARRAY;
        this.supportedJpegThumbnailSizeList =  CameraParamUtils.EMPTY_INTV_ARRAY;

        this.maxZoomList =  CameraParamUtils.EMPTY_INT_ARRAY;
        this.zoomRatioList =  CameraParamUtils.EMPTY_INTV_ARRAY;

        this.supportedAntibandingList =  CameraParamUtils.EMPTY_INT_ARRAY;
        this.supportedColorEffectList =  CameraParamUtils.EMPTY_INT_ARRAY;
        this.supportedFocusModeList =  CameraParamUtils.EMPTY_INT_ARRAY;
        this.supportedFlashModeList =  CameraParamUtils.EMPTY_INT_ARRAY;
        this.supportedSceneModeList =  CameraParamUtils.EMPTY_INT_ARRAY;
        this.supportedWhiteBalanceList =  CameraParamUtils.EMPTY_INT_ARRAY;

        // Default sizes are zero-length rather than null to keep the @NonNull contract, so code
        // reading index 0 or 1 must check isPartial or the length first.
        this.defaultPreviewSize =  CameraParamUtils.EMPTY_INT_ARRAY;
        this.defaultPreviewFormat =  0;
        this.defaultPreviewFrameRate =  0;
        this.defaultPreviewFrameRateRange =  CameraParamUtils.EMPTY_INT_ARRAY;

        this.defaultPictureSize =  CameraParamUtils.EMPTY_INT_ARRAY;
        this.defaultPictureFormat =  0;

        this.defaultJpegQuality = 0;
        this.defaultJpegThumbnailQuality = 0;
        this.defaultJpegThumbnailSize = CameraParamUtils.EMPTY_INT_ARRAY;

        this.defaultAntibanding =  0;
        this.defaultFocusMode =  0;

        this.autoExposureLockSuppored =  false;
        this.autoWhiteBalanceLockSuppored =  false;
        this.smoothZoomSupported =  false;
        this.videoSnapshotSupported =  false;
        this.videoStabilizationSupported =  false;
        this.zoomSupported =  false;
        this.maxExposureCompensation =  0;
        this.minExposureCompensation =  0;
        this.maxNumDetectedFaces =  0;
        this.maxNumFoucsAreas =  0;
        this.maxNumMeteringAreas =  0;

        // The StreamSupport built here therefore reports no sizes, formats or frame rates at all.
        this.streamConfigurationMap = new StreamSupport(
            this.supportedPreviewSizeList,
            this.supportedPreviewFormatList,
            this.supportedJpegThumbnailSizeList,
            this.supportedPictureFormatList,
            this.supportedVideoSizeList,
            this.supportedPreviewFrameRateList,
            this.supportedPreviewFrameRateRangeList
        );
    }

    /**
     * Completes an instance from the first constructor: id, facing, sensor orientation and the
     * shutter-sound flag come from prev, and everything else comes from parameters. Any exception
     * thrown by a Parameters accessor propagates to the caller.
     */
    public CameraDeviceInfo(CameraDeviceInfo prev, Camera.Parameters parameters) throws Exception {
        this.id = prev.id;
        this.flattened = parameters.flatten();

        this.lensFacing = prev.lensFacing;
        this.sensorOrientation = prev.sensorOrientation;

        this.canDisableShutterSound = prev.canDisableShutterSound;

        // The raw lists may be null when a feature is not supported; each converter below maps
        // null to an empty array.
        List<int[]> supportedPreviewFrameRateRanges = parameters.getSupportedPreviewFpsRange();
        List<Integer> supportedPreviewFrameRates = parameters.getSupportedPreviewFrameRates();
        List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
        List<Camera.Size> supportedVideoSizes = parameters.getSupportedVideoSizes();
        List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
        List<Camera.Size> supportedJpegThumbnailSizes = parameters.getSupportedJpegThumbnailSizes();
        parameters.getSupportedPictureFormats();

        List<String> supportedAntibandings = parameters.getSupportedAntibanding();
        List<String> supportedColorEffects = parameters.getSupportedColorEffects();
        List<String> supportedFocusModes = parameters.getSupportedFocusModes();
        List<String> supportedFlashModes = parameters.getSupportedFlashModes();
        List<String> supportedSceneModes = parameters.getSupportedSceneModes();
        List<String> supportedWhiteBalances = parameters.getSupportedWhiteBalance();

        // Formats are read through helpers that catch exceptions and return an empty array, so a
        // failing format query does not fail the constructor.
        this.supportedPreviewFormatList = CameraParamUtils.supportedPreviewFormats(parameters);
        this.supportedPreviewFrameRateList = CameraParamUtils.toIntArray(supportedPreviewFrameRates);
        this.supportedPreviewFrameRateRangeList = CameraParamUtils.toRangeArray(supportedPreviewFrameRateRanges);
        this.supportedPreviewSizeList = CameraParamUtils.toSizeArray(supportedPreviewSizes);
        this.supportedVideoSizeList = CameraParamUtils.toSizeArray(supportedVideoSizes);
        this.supportedPictureFormatList =  CameraParamUtils.supportedPictureFormats(parameters);
        this.supportedPictureSizeList = CameraParamUtils.toSizeArray(supportedPictureSizes);
        this.supportedJpegThumbnailSizeList = CameraParamUtils.toSizeArray(supportedJpegThumbnailSizes);

        this.maxZoomList = new int[this.supportedPreviewSizeList.length];
        this.zoomRatioList = new int[this.supportedPreviewSizeList.length][];

        this.supportedAntibandingList = CameraParamUtils.antibandingsToInts(supportedAntibandings);
        this.supportedFocusModeList = CameraParamUtils.focusModesToInts(supportedFocusModes);
        this.supportedFlashModeList = CameraParamUtils.flashModesToInts(supportedFlashModes);
        this.supportedSceneModeList = CameraParamUtils.sceneModesToInts(supportedSceneModes);
        this.supportedColorEffectList = CameraParamUtils.colorEffectsToInts(supportedColorEffects);
        this.supportedWhiteBalanceList = CameraParamUtils.whiteBalanceToInts(supportedWhiteBalances);

        this.defaultPreviewFormat = parameters.getPreviewFormat();
        this.defaultPreviewFrameRate = parameters.getPreviewFrameRate();

        // getPreviewFpsRange writes {min, max} into this two-element array.
        int[] defaultPreviewFrameRateRange = new int[2];
        parameters.getPreviewFpsRange(defaultPreviewFrameRateRange);
        // Compared by content, this yields the matching entry object of the supported list, or
        // null when the current range is not listed; unlike the size defaults, this field has no
        // fallback.
        this.defaultPreviewFrameRateRange = CameraParamUtils.findMatchingRange(this.supportedPreviewFrameRateRangeList, defaultPreviewFrameRateRange);
        // findSize returns the list element with the same width and height, or a new array when
        // none matches. For example, a current 1280x720 preview with {1920,1080},{1280,720}
        // supported yields the second entry object itself.
        this.defaultPreviewSize = CameraParamUtils.findSize(parameters.getPreviewSize(), this.supportedPreviewSizeList);

        this.defaultAntibanding = CameraParamUtils.antibandingToInt(parameters.getAntibanding());
        this.defaultFocusMode = CameraParamUtils.focusModeToInt(parameters.getFocusMode());

        this.defaultPictureFormat = parameters.getPictureFormat();
        this.defaultPictureSize = CameraParamUtils.findSize(parameters.getPictureSize(), this.supportedPictureSizeList);

        this.defaultJpegQuality = parameters.getJpegQuality();
        this.defaultJpegThumbnailQuality = parameters.getJpegThumbnailQuality();
        this.defaultJpegThumbnailSize = CameraParamUtils.findSize(parameters.getJpegThumbnailSize(), this.supportedJpegThumbnailSizeList);

        this.autoExposureLockSuppored = parameters.isAutoExposureLockSupported();
        this.autoWhiteBalanceLockSuppored = parameters.isAutoWhiteBalanceLockSupported();
        this.smoothZoomSupported = parameters.isSmoothZoomSupported();

        this.videoSnapshotSupported = parameters.isVideoSnapshotSupported();
        this.videoStabilizationSupported = parameters.isVideoStabilizationSupported();

        this.zoomSupported = parameters.isZoomSupported();

        this.minExposureCompensation = parameters.getMinExposureCompensation();
        this.maxExposureCompensation = parameters.getMaxExposureCompensation();

        this.maxNumDetectedFaces = parameters.getMaxNumDetectedFaces();
        this.maxNumFoucsAreas = parameters.getMaxNumFocusAreas();
        this.maxNumMeteringAreas = parameters.getMaxNumMeteringAreas();

        this.streamConfigurationMap = new StreamSupport(
            this.supportedPreviewSizeList,
            this.supportedPreviewFormatList,
            this.supportedPictureSizeList,
            this.supportedPictureFormatList,
            this.supportedVideoSizeList,
            this.supportedPreviewFrameRateList,
            this.supportedPreviewFrameRateRangeList
        );
    }

    @Override
    public <T> T getObject(int what) {
        // Only key 5 is answered and every other key yields null; because the cast is unchecked, a
        // caller expecting the wrong type fails with ClassCastException at its own assignment.
        switch (what) {
        case 5: // stream configuration map
            return (T) this.streamConfigurationMap;
        default:
            return null;
        }
    }

    @Override
    public boolean getBoolean(int what) {
        switch (what) {
        case 1: // any flash mode besides off
            // Example: a list {0, 3}, from off and on, contains 3, so this returns true; {0} alone
            // returns false, as does the empty list of a partial instance.
            return ArrayUtils.containsAny(
                this.supportedFlashModeList,
                2,
                3,
                4,
                5
            );
        default:
            return false;
        }
    }

    @Override
    public int getInteger(int what) {
        // Key 3 gives lensFacing, key 2 always gives the constant 1, and any other key gives 0.
        switch (what) {
        case 3:
            return this.lensFacing;
        case 2:
            return 1;
        default:
            return 0;
        }
    }

    public boolean isPartial() {
        // True only for an instance from the first constructor, whose lists and defaults are all
        // empty, zero or false.
        return null == this.flattened;
    }
}
