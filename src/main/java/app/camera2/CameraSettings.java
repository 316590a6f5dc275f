/*
 * Holds one camera configuration as a snapshot with final fields, built from a mutable Builder.
 * The Builder starts from a CameraDeviceInfo's defaults and is adjusted through chained setters.
 * build copies every field into CameraSettings, which CameraDevice2.applySettings turns into
 * Camera.Parameters. Size and range arrays are passed by reference, not copied. CameraDevice2
 * relies on this when it finds the preview size by identity and compares sizes with ==.
 */
package app.camera2;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Objects;

public class CameraSettings {

    public static class Builder {

        /**
         * Targets, deduplicated by equals in addTarget; build snapshots them into targetList.
         */
        public final ArrayList<Object> targets = new ArrayList<>();
        /**
         * Meant to stay non-null; setPreviewSize and setJpegThumbnailSize enforce that, while the
         * constructor takes the device defaults as given.
         */
        public @NonNull int[] previewSize;
        public int previewFormat;
        public int previewFrameRate;
        public int[] previewFrameRateRange;
        public @NonNull int[] pictureSize;
        public int pictureFormat;
        public int jpegQuality;
        public int jpegThumbnailQuality;
        public @NonNull int[] jpegThumbnailSize;
        public int displayOrientation;
        public int deviceOrientation;
        public boolean recordingHint;
        public int zoom;
        public int antibanding;
        public boolean autoWhiteBalanceLock;
        public boolean autoExposureLock;
        public int focusMode;
        public int flashMode;
        public int rotation;
        public int whiteBalance;
        public int colorEffect;
        public int exposureCompensation;
        public int sceneMode;
        public boolean videoStabilization;

        /**
         * Device defaults cover sizes, formats, frame rate, JPEG quality and focus mode. Flash,
         * scene, antibanding, color effect and exposure compensation start at 0. The other fields
         * keep Java's defaults of 0 or false, so zoom, rotation and both orientations start at 0.
         */
        public Builder(CameraDeviceInfo metainfo) {
            this.previewSize = metainfo.defaultPreviewSize;
            this.previewFrameRateRange = metainfo.defaultPreviewFrameRateRange;
            this.previewFormat = metainfo.defaultPreviewFormat;
            this.previewFrameRate = metainfo.defaultPreviewFrameRate;

            this.pictureSize = metainfo.defaultPictureSize;
            this.pictureFormat = metainfo.defaultPictureFormat;
            this.jpegQuality = metainfo.defaultJpegQuality;
            this.jpegThumbnailQuality = metainfo.defaultJpegThumbnailQuality;
            this.jpegThumbnailSize = metainfo.defaultJpegThumbnailSize;

            this.focusMode = metainfo.defaultFocusMode;

            this.flashMode = 0;
            this.sceneMode = 0;
            this.antibanding = 0;
            this.colorEffect = 0;
            this.exposureCompensation = 0;
        }

        /**
         * Adding a target that is already present, by equals, has no effect.
         */
        public Builder addTarget(Object target) {
            if (!targets.contains(target)) {
                targets.add(target);
            }
            return this;
        }
        /**
         * Throws NullPointerException on null before the field is changed.
         */
        public Builder setJpegThumbnailSize(@NonNull int[] size) {
            this.jpegThumbnailSize = Objects.requireNonNull(size);
            return this;
        }
        public Builder setPreviewSize(@NonNull int[] size) {
            this.previewSize = Objects.requireNonNull(size);
            return this;
        }

        public CameraSettings build() {
            return new CameraSettings(this);
        }

        public int getFlashMode() {
            return flashMode;
        }

        public int getFocusMode() {
            return focusMode;
        }

        public int[] getPictureSize() {
            return pictureSize;
        }

        public @NonNull
        int[] getPreviewSize() {
            return previewSize;
        }

        public boolean getRecordingHint() {
            return recordingHint;
        }

        public int getZoom() {
            return zoom;
        }

        /**
         * Removes the first entry equal to target; an absent target is ignored.
         */
        public Builder removeTarget(Object target) {
            targets.remove(target);
            return this;
        }

        public Builder setDeviceOrientation(int degrees) {
            this.deviceOrientation = degrees;
            return this;
        }
        public Builder setDisplayOrientation(int degrees) {
            this.displayOrientation = degrees;
            return this;
        }

        public Builder setFlashMode(int value) {
            this.flashMode = value;
            return this;
        }

        public Builder setFocusMode(int value) {
            this.focusMode = value;
            return this;
        }

        public Builder setJpegQuality(int value) {
            this.jpegQuality = value;
            return this;
        }

        public Builder setJpegThumbnailQuality(int value) {
            this.jpegThumbnailQuality = value;
            return this;
        }

        public Builder setPictureFormat(int value) {
            this.pictureFormat = value;
            return this;
        }

        public Builder setPictureSize(int[] value) {
            this.pictureSize = value;
            return this;
        }

        public Builder setPreviewFormat(int value) {
            this.previewFormat = value;
            return this;
        }

        public Builder setPreviewFrameRate(int value) {
            this.previewFrameRate = value;
            return this;
        }
        /**
         * A null range is ignored and the previous range kept, so the constructor's default
         * survives.
         */
        public Builder setPreviewFrameRateRange(int[] range) {
            if (range != null) {
                this.previewFrameRateRange = range;
            }
            return this;
        }


        public Builder setRecordingHint(boolean value) {
            this.recordingHint = value;
            return this;
        }

        public Builder setRotation(int value) {
            this.rotation = value;
            return this;
        }

        public Builder setVideoStabilization(boolean value) {
            this.videoStabilization = value;
            return this;
        }

        /**
         * Raw zoom index that CameraDevice2 passes to setZoom or startSmoothZoom.
         */
        public Builder setZoom(int value) {
            this.zoom = value;
            return this;
        }
    }

    public final int previewFrameRate;
    /**
     * Array shared with the builder; CameraDevice2 reads entries 0 and 1 as the minimum and
     * maximum passed to setPreviewFpsRange.
     */
    public final int[] previewFrameRateRange;
    public final int previewFormat;
    /**
     * Kept as the builder's array instance, so CameraDevice2's identity lookup succeeds when the
     * array came from the device's supported list.
     */
    public final int[] previewSize;
    public final int pictureFormat;
    public final int[] pictureSize;
    public final int jpegQuality;
    public final int jpegThumbnailQuality;
    public final int[] jpegThumbnailSize;
    public final int antibanding;
    public final int focusMode;
    public final int flashMode;
    public final int displayOrientation;
    public final int deviceOrientation;
    public final int rotation;
    public final int zoom;
    public final int exposureCompensation;
    public final boolean videoStabilization;
    public final boolean recordingHint;
    /**
     * Copy of the builder's targets at build time; later addTarget or removeTarget calls do not
     * change it.
     */
    public final Object[] targetList;
    public final boolean autoWhiteBalanceLock;
    public final boolean autoExposureLock;
    public final int colorEffect;
    public final int whiteBalance;
    public final int sceneMode;

    /**
     * Copies the fields one by one. Arrays are shared, so a later change to an element of a
     * builder array also shows in this snapshot.
     */
    public CameraSettings(Builder builder) {
        this.previewFrameRate = builder.previewFrameRate;
        this.previewFrameRateRange = builder.previewFrameRateRange;
        this.previewFormat = builder.previewFormat;
        this.previewSize = builder.previewSize;

        this.pictureFormat = builder.pictureFormat;
        this.pictureSize = builder.pictureSize;
        this.jpegQuality = builder.jpegQuality;
        this.jpegThumbnailQuality = builder.jpegThumbnailQuality;
        this.jpegThumbnailSize = builder.jpegThumbnailSize;

        this.displayOrientation = builder.displayOrientation;
        this.deviceOrientation = builder.deviceOrientation;
        this.recordingHint = builder.recordingHint;
        this.zoom = builder.zoom;
        this.antibanding = builder.antibanding;
        this.autoWhiteBalanceLock = builder.autoWhiteBalanceLock;
        this.autoExposureLock = builder.autoExposureLock;
        this.colorEffect = builder.colorEffect;
        this.exposureCompensation = builder.exposureCompensation;
        this.flashMode = builder.flashMode;
        this.focusMode = builder.focusMode;
        this.rotation = builder.rotation;
        this.sceneMode = builder.sceneMode;
        this.whiteBalance = builder.whiteBalance;
        this.videoStabilization = builder.videoStabilization;

        this.targetList = builder.targets.toArray();
    }
}
