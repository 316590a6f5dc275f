package com.alibaba.triver.embed.camera.view;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.ParcelableCompat;
import androidx.core.os.ParcelableCompatCreatorCallbacks;
import androidx.core.view.ViewCompat;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.embed.camera.base.AspectRatio;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;

import camerabase.CameraCallbacks;
import camerabase.PreviewImpl;
import camerabase.Size2;
import camerabase.Camera1;
import com.alibaba.garbero.embed.camera.view.GLSurfaceTextureRender;
import com.alibaba.garbero.embed.camera.view.TextureViewPreview;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CameraView extends FrameLayout {

    /** The camera device faces the opposite direction as the device's screen. */
    public static final int FACING_BACK = 0;

    /** The camera device faces the same direction as the device's screen. */
    public static final int FACING_FRONT = 1;

    /** Direction the camera faces relative to device screen. */
    @IntDef({FACING_BACK, FACING_FRONT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Facing {}

    /** Flash will not be fired. */
    public static final int FLASH_OFF = 0;

    /** Flash will always be fired during snapshot. */
    public static final int FLASH_ON = 1;

    /** Constant emission of light during preview, auto-focus and snapshot. */
    public static final int FLASH_TORCH = 2;

    /** Flash will be fired automatically when required. */
    public static final int FLASH_AUTO = 3;

    /** Flash will be fired in red-eye reduction mode. */
    public static final int FLASH_RED_EYE = 4;

    /** The mode for the camera device's flash control */
    @IntDef({FLASH_OFF, FLASH_ON, FLASH_TORCH, FLASH_AUTO, FLASH_RED_EYE})
    public @interface Flash {}

    CameraCallbacks mImpl;

    private boolean mAdjustViewBounds;
    private Handler mWorkerHandler;

    private final CallbackDispatcher mCallbacks;

    private final DisplayOrientationDetector mDisplayOrientationDetector;

    private static final String TAG = "CameraView";

    public CameraView(Context context, Handler workerHandler) {
        this(context, null, 0, workerHandler);
    }

    public CameraView(Context context) {
        this(context, null, 0, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, null);
    }

    @SuppressWarnings("WrongConstant")
    public CameraView(Context context, AttributeSet attrs, int defStyleAttr, Handler workerHandler) {
        super(context, attrs, defStyleAttr);

        // In the layout editor no camera objects are built, and mCallbacks and
        // mDisplayOrientationDetector stay null. The lifecycle methods therefore check
        // isInEditMode() before touching them.
        if (isInEditMode()){
            mCallbacks = null;
            // Display UI nothing more for in IDE editor
            mDisplayOrientationDetector = null;
            return;
        }

        mWorkerHandler = workerHandler;
        // Internal setup
        final PreviewImpl preview = createPreviewImpl(context);
        mCallbacks = new CallbackDispatcher();
        mImpl = new Camera1(mCallbacks, preview, mWorkerHandler);
        mAdjustViewBounds = false;
        // Attributes
        setFacing(FACING_BACK);
        setAspectRatio(AspectRatio.parse("4:3"));
        setAutoFocus(true);
        setFlash(FLASH_AUTO);
        mDisplayOrientationDetector = new DisplayOrientationDetector(context) {
            @Override
            public void onDisplayOrientationChanged(final int orientation) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        mImpl.setDisplayOrientation(orientation);
                    }
                };
                // When a worker handler was given, orientation changes are applied on it together
                // with the other camera work. Otherwise they run directly on the calling thread.
                if (mWorkerHandler != null) {
                    mWorkerHandler.post(runnable);
                } else {
                    runnable.run();
                }
            }
        };
    }

    @NonNull
    private PreviewImpl createPreviewImpl(Context context) {
        String isSurfacePreview = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("garbero_common_config", "isSurfacePreview", "");
        // Only the exact config value "false" selects the TextureView preview. An empty, missing
        // or any other value uses the GL surface renderer.
        if ("false".equals(isSurfacePreview)) {
            return new TextureViewPreview(context, this);
        }
        return new GLSurfaceTextureRender(context, this);
    }

    public void setOnPreviewTextureCallback(CameraCallbacks.GlPreviewCallback glPreviewCallback) {
        if (mImpl != null) {
            mImpl.setOnPreviewTextureCallback(glPreviewCallback);
        }
    }

    public void setOnFrameCallback(CameraCallbacks.FrameCallback frameCallback) {
        mImpl.setOnFrameCallback(frameCallback);
    }

    public void startIfReady() {
        if (mImpl != null) {
            mImpl.startIfReady();
        }
    }

    public void start() {
        // If start fails, the controller is replaced by a new one with a new preview. Facing,
        // ratio, auto-focus and flash are carried across through saved state, and start is retried
        // once; the second result is not checked.
        if (!mImpl.start()) {
            //store the state, and restore it later
            Parcelable state=onSaveInstanceState();
            mImpl = new Camera1(mCallbacks, createPreviewImpl(getContext()), mWorkerHandler);
            onRestoreInstanceState(state);
            mImpl.start();
        }

    }

    /**
     * Stop camera preview and close the device.
     */
    public void stop() {
        mImpl.stop();
    }

    public void stopPreview() {
        mImpl.stopPreview();
    }

    /**
     * @return {@code true} if the camera is opened.
     */
    public boolean isCameraOpened() {
        return mImpl.isCameraOpened();
    }

    public boolean isCameraParamInit() {
        return mImpl.isCameraParamInit();
    }

    /**
     * Add a new callback.
     *
     * @param callback The {@link Callback} to add.
     * @see #removeCallback(Callback)
     */
    public void addCallback(@NonNull Callback callback) {
        mCallbacks.addListener(callback);
    }

    /**
     * Remove a callback.
     *
     * @param callback The {@link Callback} to remove.
     * @see #addCallback(Callback)
     */
    public void removeCallback(@NonNull Callback callback) {
        mCallbacks.removeListener(callback);
    }

    /**
     * @param adjustViewBounds {@code true} if you want the CameraView to adjust its bounds to
     *                         preserve the aspect ratio of camera.
     * @see #getAdjustViewBounds()
     */
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        if (mAdjustViewBounds != adjustViewBounds) {
            mAdjustViewBounds = adjustViewBounds;
            requestLayout();
        }
    }

    /**
     * @return True when this CameraView is adjusting its bounds to preserve the aspect ratio of
     * camera.
     * @see #setAdjustViewBounds(boolean)
     */
    public boolean getAdjustViewBounds() {
        return mAdjustViewBounds;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            mDisplayOrientationDetector.enable(ViewCompat.getDisplay(this));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (!isInEditMode()) {
            mDisplayOrientationDetector.disable();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isInEditMode()){
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Handle android:adjustViewBounds
        if (mAdjustViewBounds) {
            // Without an open camera the aspect ratio is not known yet. Marking the layout pending
            // makes onCameraOpened request a new layout once it is.
            if (!isCameraOpened()){
                mCallbacks.markLayoutPending();
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
                final AspectRatio ratio = getAspectRatio();
                // The height is derived from the exact width and capped by the AT_MOST bound when
                // one is given.
                int height = (int) (MeasureSpec.getSize(widthMeasureSpec) * ratio.toFloat());
                if (heightMode == MeasureSpec.AT_MOST) {
                    height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
                }
                super.onMeasure(widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
                final AspectRatio ratio = getAspectRatio();
                // The width is derived from the exact height and capped by the AT_MOST bound when
                // one is given.
                int width = (int) (MeasureSpec.getSize(heightMeasureSpec) * ratio.toFloat());
                if (widthMode == MeasureSpec.AT_MOST) {
                    width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
                }
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        heightMeasureSpec);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        // Measure the preview view
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        AspectRatio ratio = getAspectRatio();
        // When the last display orientation is 0 or 180, the ratio is inverted before the preview
        // child is fitted to the view.
        if (mDisplayOrientationDetector.getLastKnownDisplayOrientation() % 180 == 0) {
            ratio = ratio.inverse();
        }
        // The preview child is sized to cover the whole view, overflowing in one dimension, using
        // integer arithmetic that truncates. Example: x=3, y=4 in a 1080x1200 view gives 1080 * 4
        // / 3 = 1440 > 1200, so the child is measured 1080x1440.
        if (height < width * ratio.getY() / ratio.getX()) {
            mImpl.getView().measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(width * ratio.getY() / ratio.getX(),
                            MeasureSpec.EXACTLY));
        } else {
            mImpl.getView().measure(
                    MeasureSpec.makeMeasureSpec(height * ratio.getX() / ratio.getY(),
                            MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // States not produced by onSaveInstanceState are passed straight to the superclass.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // Replaying the settings through the setters applies them to the current mImpl. This is
        // how start() carries them over to a replacement controller.
        setFacing(ss.facing);
        setAspectRatio(ss.ratio);
        setAutoFocus(ss.autoFocus);
        setFlash(ss.flash);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState ss = new SavedState(super.onSaveInstanceState());
        ss.facing = getFacing();
        ss.ratio = getAspectRatio();
        ss.autoFocus = getAutoFocus();
        ss.flash = getFlash();
        return ss;
    }

    /**
     * Capture a still picture.
     */
    public void takePicture(CameraCallbacks.PictureCallback pictureCallback) {
        mImpl.takePicture(pictureCallback);
    }

    public void startPreview(){
        mImpl.startPreview();
    }

    /**
     * @return {@link AspectRatio} of currently selected camera, or {@code null} if none is
     * selected
     */
    @Nullable
    public AspectRatio getAspectRatio() {
        return mImpl.getAspectRatio();
    }

    /**
     * Set the aspect ratio of camera.
     *
     * @param ratio The {@link AspectRatio} to be set.
     */
    public void setAspectRatio(@NonNull AspectRatio ratio) {
        if (mImpl.setAspectRatio(ratio)) {
            requestLayout();
        }
    }

    /**
     * Gets all the aspect ratios supported by the current camera.
     */
    public Set<AspectRatio> getSupportedAspectRatios(){
        return mImpl.getSupportedAspectRatios();
    }

    /**
     * Gets whether the auto focus is enabled.
     *
     * @return true when enabled.
     */
    public boolean getAutoFocus(){
        return mImpl.getAutoFocus();
    }

    /**
     * Enables or disables the continuous auto-focus mode.
     *
     * @param autoFocus true to enable continuous auto-focus mode. false to disable it.
     */
    public void setAutoFocus(boolean autoFocus){
        mImpl.setAutoFocus(autoFocus);
    }

    /**
     * Gets the direction that the current camera faces.
     *
     * @return The camera facing.
     */
    @Facing
    public int getFacing(){
        //noinspection WrongConstant
        return mImpl.getFacing();
    }

    /**
     * Chooses camera by the direction it faces.
     *
     * @param facing The camera facing. Must be either {@link #FACING_BACK} or
     * {@link #FACING_FRONT}.
     */
    public void setFacing(@Facing int facing){
        mImpl.setFacing(facing);
    }

    /**
     * Gets the current flash mode.
     *
     * @return The current flash mode.
     */
    @Flash
    public int getFlash(){
        //noinspection WrongConstant
        return mImpl.getFlash();
    }

    /**
     * Sets the flash mode.
     *
     * @param flash The desired flash mode.
     */
    public void setFlash(@Flash int flash){
        mImpl.setFlash(flash);
    }

    public void restorePreviewSize() {
        mImpl.restoreTargetSizeToDefault();
    }

    /**
     * It returns null when no supported size qualifies or when any call throws. On success both
     * the camera parameters and the controller's target size are updated.
     */
    public Camera.Size updatePreviewSizeUsingCurrentParams(Size2 targetSize) {
        try {
            Camera.Size previewSize = findBestPreviewSize(targetSize);
            if (previewSize != null) {
                RVLogger.d(TAG, "best size:" + previewSize.width + "," + previewSize.height);
                Camera.Parameters params = mImpl.getRealCamera().getParameters();
                params.setPreviewSize(previewSize.width, previewSize.height);
                mImpl.setTargetPreviewSize(new Size2(previewSize.width, previewSize.height));
                updateCameraParam(params);
                return previewSize;
            }
        } catch (Throwable t) {
            RVLogger.e(TAG, "updatePreviewSizeUsingCurrentParams error", t);
        }
        return null;
    }

    /**
     * The loop stops at the first size that targetSize.equals accepts. Otherwise it keeps a size
     * strictly larger than the target on both axes, and a later candidate replaces it only if it
     * is no larger on both axes, so the result can depend on list order. It returns null when no
     * size qualifies.
     */
    private Camera.Size findBestPreviewSize(Size2 targetSize) {
        Camera mCamera = mImpl.getRealCamera();
        List<Camera.Size> previewSizes = mCamera.getParameters().getSupportedPreviewSizes();
        Camera.Size bestSize = null;
        for (Camera.Size size : previewSizes) {
            if (targetSize.equals(size)) {
                RVLogger.d(TAG, "find suitable preview size : "  + size.width + "\t" + size.height);
                bestSize = size;
                break;
            }
            if (bestSize == null) {
                if (size.width > targetSize.getWidth() && size.height > targetSize.getHeight()) {
                    bestSize = size;
                }
            } else {
                if (size.width > targetSize.getWidth() && size.height > targetSize.getHeight()
                        && size.width <= bestSize.width && size.height <= bestSize.height) {
                    bestSize = size;
                }
            }
        }
        return bestSize;
    }

    public Camera getRealCamera() {
        return mImpl.getRealCamera();
    }

    public void updateCameraParam(Camera.Parameters params) {
        mImpl.updateCameraParam(params);
    }

    /**
     * A dummy implementation of {@link Callback} for subclasses and/or users who do
     * not need a full {@link Callback} implementation.
     */
    public static abstract class Callback {

        /**
         * Called when camera is opened.
         *
         * @param cameraView The associated {@link CameraView}.
         */
        public void onCameraOpened(CameraView cameraView) {}

        /**
         * Called when camera is closed.
         *
         * @param cameraView The associated {@link CameraView}.
         */
        public void onCameraClosed(CameraView cameraView) {}

        /**
         * Called when a picture is taken.
         *
         * @param cameraView The associated {@link CameraView}.
         * @param data       JPEG data.
         */
        public void onPictureTaken(CameraView cameraView, byte[] data) {}

        public void onPictureError(CameraView cameraView, int error) {}

    }

    public class CallbackDispatcher implements CameraCallbacks.CameraStateCallback {
        private boolean layoutPending;
        private final ArrayList<Callback> listeners = new ArrayList<>();

        public CallbackDispatcher(){}

        @Override
        public void onCameraOpened() {
            // This is one-shot: a measure that ran before the camera opened gets one new layout
            // now that the aspect ratio is known.
            if (layoutPending) {
                layoutPending = false;
                requestLayout();
            }
            for (Callback callback : listeners) {
                callback.onCameraOpened(CameraView.this);
            }
        }

        @Override
        public void onCameraClosed() {
            for (Callback callback : listeners) {
                callback.onCameraClosed(CameraView.this);
            }
        }

        public void addListener(Callback callback){
            listeners.add(callback);
        }

        public void removeListener(Callback callback){
            listeners.remove(callback);
        }

        public void markLayoutPending(){
            layoutPending = true;
        }

    }

    /**
     * writeToParcel and the Parcel constructor must keep the same field order: facing, ratio,
     * autoFocus as a single byte, then flash.
     */
    public static class SavedState extends BaseSavedState {

        int facing;

        AspectRatio ratio;

        boolean autoFocus;

        @Flash
        int flash;

        @SuppressWarnings("WrongConstant")
        public SavedState(Parcel source, ClassLoader loader) {
            super(source);
            facing = source.readInt();
            ratio = source.readParcelable(loader);
            autoFocus = source.readByte() != 0;
            flash = source.readInt();
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(facing);
            out.writeParcelable(ratio, 0);
            out.writeByte((byte) (autoFocus ? 1 : 0));
            out.writeInt(flash);
        }

        public static final Creator<SavedState> CREATOR
                = ParcelableCompat.newCreator(new ParcelableCompatCreatorCallbacks<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel in, ClassLoader loader) {
                return new SavedState(in, loader);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        });

    }

}
