/*
 * Camera facade that picks a back end once, at construction, and forwards most AutoFocusController
 * calls to it. The back end is either the camera2 implementation or Camera1Controller. The choice
 * combines action flag bit 0x1, a config degrade switch, a cached and persisted preference, and a
 * scan of hardware levels. The back end reports lifecycle events through the inner StateListener.
 * That listener relays each event to the client's own callback, records timing stats and, on open,
 * applies the stored video and picture strategies. A preview receiver registered in the
 * constructor fires the first-frame listener once. After each onRecordStart it turns one frame
 * into a Bitmap for the preview frame listeners, and it releases every non-null frame it gets.
 */
package app.camera;

import app.media.FrameBuffer;
import app.media.OrientedSize;
import pool.PoolFrame;

import camera.AutoFocusController;
import camera.CameraPreviewFrameListener;
import camera.FirstFrameListener;
import camera.PictureStrategy;
import camera.PreviewListener;
import camera.VideoStrategy;
import camera.CameraCapabilities;
import camera.CameraParameters;

import app.camera2.Camera1Controller;
import app.camera22.Camera2Impl;
import app.config3.DrabelorConfig;
import app.media3.ImageCallback;
import java.util.function.Consumer;
import app.util.image.OptimizeDegreeUtils;
import app.log.Logger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.Image;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.taobao.tao.log.TLog;
import com.taobao.drabelor.tracking.AbstractTracker;
import com.taobao.drabelor.tracking.TrackerRegistry;
import com.taobao.tixel.android.camera.CameraCharacteristicSet;
import com.taobao.tixel.api.android.camera.CaptureParameterSet;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class CameraClient implements AutoFocusController {
    /**
     * Static, so shared by every instance in the process. -1 means undecided, 1 means use camera2,
     * 2 means use the legacy camera. It is only set after a hardware scan in shouldUseCamera2.
     */
    private static int camera2Flag = -1;
    private static final String TAG = "CameraClient";
    /**
     * Assigned only in the constructor path (directly or in initCamera2) and never replaced. Every
     * forwarding method assumes it is set.
     */
    private CameraBase delegate;
    /**
     * Called on each open event, before callback.onOpen.
     */
    private Consumer<? super CameraClient> openConsumer;
    private AutoFocusController.CameraStateListener callback;
    private VideoStrategy videoStrategy;
    private PictureStrategy pictureStrategy;

    private final AbstractTracker tracker;
    private CameraStats stats;
    /**
     * Stamped by both takePicture overloads. PictureObserverProxy subtracts it from the capture
     * time to report latency.
     */
    private long takePictureStartTime;
    /**
     * Last value given to setDisplayRotation. It is handed to the picture strategy on the next
     * open event.
     */
    private int displayRotation = 0;
    /**
     * Gates start(). It defaults to true, so start works until setPermissionGranted(false) is
     * called.
     */
    private boolean permissionGranted = true;
    private FirstFrameListener firstFrameListener;
    /**
     * Stays true until the first non-null preview frame arrives, so the first-frame listener fires
     * at most once per client.
     */
    private boolean firstFramePending = true;
    /**
     * Armed by onRecordStart and cleared by the next non-null preview frame. Each arm therefore
     * converts at most one frame.
     */
    private boolean recording = false;
    private List<CameraPreviewFrameListener> previewFrameListeners = new ArrayList<>();

    /**
     * Latest size and orientation from onPreviewConfigure. While it is null, frames are released
     * without conversion.
     */
    private OrientedSize previewDescription;
    Context context;

    /**
     * Order matters: stats must exist before the usage stat is sent, and registerPreviewReceiver
     * needs delegate to be set. For example, actionFlag 0x11 forces Camera1Controller through bit
     * 0x1, and bit 0x10 then has no effect.
     */
    public CameraClient(Context context, @NonNull Handler bgHandler, int actionFlag, @Nullable Consumer<? super CameraClient> openConsumer, int configuration) {
        this.context = context;
        tracker = TrackerRegistry.TRACKER;
        stats = new CameraStats(tracker);
        this.openConsumer = openConsumer;

        // bit 0x1 of actionFlag forces the legacy camera
        final boolean legacyCameraOnly = ((actionFlag & 1) != 0) || DrabelorConfig.isDegradeToCamera1();

        // Camera2 is tried only when legacy is not forced and shouldUseCamera2 approves; otherwise
        // the legacy controller is built directly.
        if (!legacyCameraOnly && shouldUseCamera2(context)) {
            initCamera2(context, bgHandler, actionFlag, configuration);
        } else {
            delegate = new Camera1Controller(new StateListener(), bgHandler, actionFlag);
        }

        // The label comes from the delegate actually built. If camera2 construction fell back in
        // initCamera2, the usage is counted as camera1.
        stats.statUsage((delegate instanceof Camera2Impl) ? "camera2" : "camera1");
        registerPreviewReceiver();
    }

    /**
     * Bit 0x10 of actionFlag becomes the noAsyncInit argument. Any Throwable while getting the
     * camera service or building the camera2 back end is logged, and Camera1Controller is used
     * instead, so delegate is set on every return.
     */
    @RequiresApi(21)
    private void initCamera2(Context context, @NonNull Handler bgHandler, int actionFlag, int configuration) {
        try {
            final CameraManager manager = (CameraManager) context.getApplicationContext()
                    .getSystemService(Context.CAMERA_SERVICE);

            boolean noAsyncInit = (actionFlag & 0x10) != 0;

            delegate = new Camera2Impl(manager, new StateListener(), bgHandler, tracker, noAsyncInit, configuration);
        } catch (Throwable throwable) {
            TLog.loge(TAG, "init camera 2 fail " + throwable.getMessage());
            delegate = new Camera1Controller(new StateListener(), bgHandler, actionFlag);
        }
    }

    @Override
    public int getPreviewDisplayHeight() {
        // Rotated dimensions are used so width and height follow the display orientation. With no
        // description yet, the result is 0.
        final OrientedSize description = delegate.getPreviewImageDescription();
        return null != description ? description.getRotatedHeight() : 0;
    }

    @Override
    public int getPreviewDisplayWidth() {
        final OrientedSize description = delegate.getPreviewImageDescription();
        return null != description ? description.getRotatedWidth() : 0;
    }

    @Override
    public boolean hasFlashlight() {
        // Reads boolean entry 1 of the active characteristic set. It is false when no camera is
        // active.
        CameraCharacteristicSet configuration = getActiveCameraCharacteristicSet();
        if (configuration != null) {
            return configuration.getBoolean(1);
        } else {
            return false;
        }
    }

    @Override
    public void setFlashlight(boolean flashlight) {
        delegate.setFlashlight(flashlight);
    }

    @Override
    public void start() {
        // Silently does nothing after setPermissionGranted(false).
        if (permissionGranted) {
            delegate.start();
        }
    }

    @RequiresApi(21)
    private boolean hasLegacyHardware(Context context) {
        try {
            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            for (String cameraId : cameraManager.getCameraIdList()) {
                CameraCharacteristics cc = cameraManager.getCameraCharacteristics(cameraId);
                if (cc.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                    return true;
                }
            }
        } catch (Throwable ex) {
            Logger.e(TAG, "unable to read hardware level", ex);
            return true;
        }

        return false;
    }
    @Override
    public void takePicture() {
        takePictureStartTime = SystemClock.elapsedRealtime();
        delegate.takePicture();
    }

    /**
     * Decision order: the static cache first, then a stored preference, where any positive value
     * decides and 1 means camera2, then a hardware scan. The preference path returns without
     * filling the cache. For example, with no stored preference and one LEGACY camera, the result
     * is false, camera2Flag becomes 2 and 2 is written back, so the next process takes the
     * preference path.
     */
    private boolean shouldUseCamera2(final Context context) {
        if (camera2Flag > 0) { // already have flag
            return camera2Flag == 1;
        }

        int flag = CameraPrefs.getCamera2Enable(context, 0);
        if (flag > 0) {
            return flag == 1;
        }

        boolean result = !hasLegacyHardware(context);
        camera2Flag = result ? 1 : 2;

        //write prefs
        AsyncTask.THREAD_POOL_EXECUTOR.execute(
            new Runnable() {
                @Override
                public void run() {
                    CameraPrefs.setCamera2Enable(context, camera2Flag);
                }
            }
        );

        return result;
    }


    private void notifyConfigure() {
        if (null != this.callback) {
            this.callback.onConfigure(this);
        }
    }

    private void notifyError(int errorCode, Exception ex) {
        if (null != this.callback) {
            this.callback.onError(this, errorCode, ex);
        }
    }

    /**
     * Order: openConsumer, then callback.onOpen, then the strategies. Without an active
     * characteristic set the method returns before any strategy is applied.
     */
    private void onCameraOpened() {
        if (null != this.openConsumer) {
            this.openConsumer.accept(this);
        }

        if (null != this.callback) {
            this.callback.onOpen(this);
        }

        CameraParameters parameters = getActiveStreamConfiguration();
        CameraCharacteristicSet configuration = getActiveCameraCharacteristicSet();
        if (null == configuration) {
            return;
        }
        // Entry 5 of the characteristic set is cast to CameraCapabilities and supplies the
        // supported output sizes.
        CameraCapabilities capabilities = (CameraCapabilities) configuration.getObject(5);
        if (videoStrategy != null) {
            // Preview candidates are the SurfaceTexture output sizes. If the list or the
            // strategy's choice is null, the preview size is left unchanged.
            int [][] result = capabilities.getOutputSizes(SurfaceTexture.class);
            int [] tempSize;
            if (result != null && null != (tempSize = videoStrategy.getPreviewSize(result))) {
                parameters.setPreviewSize(tempSize);
            }
        }

        if (pictureStrategy != null) {
            // Picture candidates are the JPEG output sizes. The strategy also sees the current
            // picture size and the stored display rotation, and its return value is set directly.
            int [][] result = capabilities.getOutputSizes(ImageFormat.JPEG);
            int [] tempSize;
            if (result != null) {
                tempSize = pictureStrategy.getPictureSize(result, parameters.getPictureSize(), displayRotation);
                parameters.setPictureSize(tempSize);
            }
        }
    }

    private void notifyPreviewStart() {
        if (null != this.callback) {
            this.callback.onPreviewStart(this);
        }
    }

    private void notifyStop() {
        if (null != this.callback) {
            this.callback.onStop(this);
        }
    }

    @Override
    public void zoom(boolean zoom) {
        delegate.zoom(zoom);
    }

    @Override
    public void zoom(float level){
        delegate.zoom(level);
    }

    @Override
    public void setFlashlight(int mode, int state) {
        delegate.setFlashlight(mode, state);
    }

    @Override
    public void takePicture(int timeout) {
        takePictureStartTime = SystemClock.elapsedRealtime();
        delegate.takePicture(timeout);
    }

    @Override
    public void addAccOutputTarget(SurfaceHolder surfaceTexture) {
        delegate.addAccOutputTarget(surfaceTexture);
    }

    @Override
    public void addCameraPreviewFrameListener(CameraPreviewFrameListener cameraPreviewFrameListener) {
        // Preview frame listeners live here, not in the back end. Only the receiver added in
        // registerPreviewReceiver feeds them.
        previewFrameListeners.add(cameraPreviewFrameListener);
    }

    @Override
    public void addCameraPreviewReceiver(PreviewListener receiver) {
        delegate.addCameraPreviewReceiver(receiver);
    }

    @Override
    public void addOutputTarget(SurfaceHolder target) {
        delegate.addOutputTarget(target);
    }

    @Override
    public void autoFocus(float xCoord, float yCoord, float zCoord, final AutoFocusController.AutoFocusListener autoFocusListener) {
        delegate.autoFocus(xCoord, yCoord, zCoord, autoFocusListener);
    }

    @Override
    public CameraCharacteristicSet getActiveCameraCharacteristicSet() {
    return delegate.getActiveCameraCharacteristicSet();
    }

    @Override
    @Nullable
    public CameraParameters getActiveStreamConfiguration() {
        return delegate.getActiveStreamConfiguration();
    }

    @Override
    public int getAntibandingMode() {
        return delegate.getAntibandingMode();
    }

    @Override
    public CaptureParameterSet getCaptureParameterSetAdapter() {
        return delegate.getCaptureParameterSetAdapter();
    }

    @Override
    public int getExposureCompensation() {
        return delegate.getExposureCompensation();
    }

    @Override
    public int getFacing() {
        return delegate.getFacing();
    }

    @Override
    public boolean getFlashlight() {
        return delegate.getFlashlight();
    }

    @Override
    public OrientedSize getPictureImageDescription() {
        return delegate.getPictureImageDescription();
    }

    @Override
    public OrientedSize getPreviewImageDescription() {
        return delegate.getPreviewImageDescription();
    }

    @Override
    public int[] getSupportAntibandingModes() {
        return delegate.getSupportAntibandingModes();
    }

    @Override
    public float getZoomLevel() {
        return delegate.getZoomLevel();
    }

    @Override
    public boolean hasFrontFacingCamera() {
        return delegate.hasFrontFacingCamera();
    }

    @Override
    public boolean isAutoFocusActive() {
        return delegate.isAutoFocusActive();
    }

    @Override
    public boolean isCamera2() {
        return delegate.isCamera2();
    }

    @Override
    public void onRecordEnd() {
        recording = false;
    }

    @Override
    public void onRecordStart() {
        recording = true;
    }

    @Override
    public void removeAccOutputTarget() {
        delegate.removeAccOutputTarget();
    }

    @Override
    public void removeCameraPreviewFrameListener(CameraPreviewFrameListener cameraPreviewFrameListener) {
        previewFrameListeners.remove(cameraPreviewFrameListener);
    }

    @Override
    public void removeCameraPreviewReceiver(PreviewListener receiver) {
        delegate.removeCameraPreviewReceiver(receiver);
    }

    /**
     * Registered once in the constructor. Each back end therefore always has this receiver
     * alongside any added through addCameraPreviewReceiver.
     */
    private void registerPreviewReceiver() {
        // add preview frame listener
        delegate.addCameraPreviewReceiver(new PreviewListener() {
            @Override
            public void onPreviewFrame(FrameBuffer<?> frameBuffer) {
                if (frameBuffer == null) {
                    return;
                }

                // The flag is cleared even when no first-frame listener is set. A listener set
                // after the first frame is never called.
                if (firstFramePending) {
                    firstFramePending = false;
                    if (firstFrameListener != null) {
                        firstFrameListener.onFirstFrame();
                    }
                }

                // The flag is cleared before conversion, so the frames that follow pass straight
                // through to release.
                if (recording) {
                    recording = false;
                    // The early return releases the frame itself and skips the shared release at
                    // the end, so each frame is released once.
                    if (previewFrameListeners.isEmpty() || previewDescription == null) {
                        ((PoolFrame) frameBuffer).release();
                        return;
                    }
                    Bitmap bitmap = null;
                    // The payload type picks the conversion: Image goes through imageToBitmap with
                    // the preview orientation, and ByteBuffer goes through nv21ToBitmap with the
                    // stored width and height. Any other type yields no bitmap and no listener
                    // call.
                    if (((PoolFrame) frameBuffer).get() instanceof Image) {
                        bitmap = OptimizeDegreeUtils.imageToBitmap((Image) ((PoolFrame) frameBuffer).get(), previewDescription.orientation);
                    } else if (((PoolFrame) frameBuffer).get() instanceof ByteBuffer) {
                        bitmap = OptimizeDegreeUtils.nv21ToBitmap(context, (ByteBuffer) ((PoolFrame) frameBuffer).get(), previewDescription.orientation, previewDescription.width, previewDescription.height);
                    }
                    if (bitmap != null) {
                        for (CameraPreviewFrameListener listener : previewFrameListeners) {
                            listener.onFirstFrame(bitmap);
                        }
                    }
                }

                ((PoolFrame) frameBuffer).release();
            }

            @Override
            public void onPreviewConfigure(OrientedSize orientedSize) {
                // Keeps the latest preview size for frame conversion. The value is read on the
                // frame path without locking.
                previewDescription = orientedSize;
            }
        });
    }

    @Override
    public void setAntibandingMode(int type) {
        delegate.setAntibandingMode(type);
    }

    @Override
    public void setCallback(CameraStateListener cameraStateListener) {
        callback = cameraStateListener;
    }

    @Override
    public void setDisplayRotation(int degrees) {
        // Stored for the picture strategy on the next open event, then forwarded to the back end.
        displayRotation = degrees;
        delegate.setDisplayRotation(degrees);
    }

    @Override
    public void setExposureCompensation(int compensation) {
        delegate.setExposureCompensation(compensation);
    }

    @Override
    public void setFacing(int cameraId) {
        delegate.setFacing(cameraId);
    }

    @Override
    public void setFirstFrameListener(FirstFrameListener firstFrameListener) {
        this.firstFrameListener = firstFrameListener;
    }

    @Override
    public void setPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    @Override
    public void setPictureCaptureObserver(ImageCallback imageCallback) {
        // Each observer is wrapped so that capture latency is recorded after the caller's callback
        // has run.
        delegate.setPictureCaptureObserver(new PictureObserverProxy(imageCallback));
    }

    @Override
    public void setPictureStrategy(PictureStrategy strategy) {
        // Only stored here. Both strategies take effect on the next open event, not on a camera
        // that is already open.
        pictureStrategy = strategy;
    }

    @Override
    public void setPreviewCaptureObserver(PreviewListener previewListener) {
        delegate.setPreviewCaptureObserver(previewListener);
    }

    @Override
    public void setRecordingHint(boolean recordingHint) {
        delegate.setRecordingHint(recordingHint);
    }

    @Override
    public void setVideoStrategy(VideoStrategy strategy) {
        videoStrategy = strategy;
    }

    @Override
    public void startPreview() {
        delegate.startPreview();
    }

    @Override
    public void stop() {
        delegate.stop();
    }

    @Override
    public void stopPreview() {
        delegate.stopPreview();
    }

    /**
     * Forwards capture and configuration events to the wrapped callback. After each capture it
     * reports the time since the last takePicture. For example, takePicture at 1000 ms and a
     * capture at 1350 ms report 350.
     */
    public class PictureObserverProxy extends ImageCallback {
        ImageCallback delegate;

        public PictureObserverProxy(ImageCallback delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onImageCaptured(@NonNull FrameBuffer<?> framePool, @Nullable Object attachment) {
            delegate.onImageCaptured(framePool, attachment);
            if (stats != null) {
                // The label is camera1 only for Camera1Controller; any other back end is reported
                // as camera2.
                stats.statTakePicTime(CameraClient.this.delegate instanceof Camera1Controller ? "camera1" : "camera2", SystemClock.elapsedRealtime() - takePictureStartTime);
            }
        }

        @Override
        public void onImageConfigured(@NonNull OrientedSize orientedSize, @Nullable Object attachment) {
            delegate.onImageConfigured(orientedSize, attachment);
        }
    }

    /**
     * Handed to the back end at construction. It turns back-end events into calls on the client's
     * callback. onPreviewStart also records preview-start timing, which CameraStats sends once per
     * client.
     */
    public class StateListener implements AutoFocusController.CameraStateListener {
        @Override
        public void onPreviewStart(AutoFocusController client) {
            notifyPreviewStart();
            stats.statPreviewStart();
        }

        @Override
        public void onConfigure(AutoFocusController client) {
            notifyConfigure();
        }

        @Override
        public void onError(AutoFocusController client, int errorCode, Exception ex) {
            notifyError(errorCode, ex);
        }

        @Override
        public void onOpen(AutoFocusController client) {
            onCameraOpened();
        }

        @Override
        public void onStop(AutoFocusController client) {
            notifyStop();
        }
    }
}
