/*
 * Drives one camera through the Android Camera2 API. It opens a device chosen by facing and builds
 * a capture session over a preview surface, an optional second output surface and two
 * ImageReaders. One repeating preview request is kept, and every setter edits its builder and then
 * re-sends it. Device opening, surface creation and receiver registration can arrive in any order,
 * and each ends in doStartPreview, which does nothing until the device is open and the surfaces
 * are ready, so whichever event comes last starts the session. Session callbacks and most device
 * callbacks are moved onto the caller's callbackHandler, while frame listeners and cross-thread
 * state updates run on a private camera thread served by handleMessage. Teardown runs in layers:
 * stopSession cancels pending callbacks and closes the session, closeCamera also closes the device
 * and readers, and stop ends the threads.
 */
package app.camera22;

import app.camera.CameraBase;
import app.camera.CameraUtils;
import app.camera.CaptureResultUtil;
import app.config3.DrabelorConfig;
import app.log.Logger;
import app.media.FrameBuffer;
import app.media.OrientedSize;
import app.media3.ImageCallback;
import pool.PoolFrame;
import camera.CameraParameters;
import camera.characteristics.CharacteristicsReader;
import java.util.function.Consumer;
import camera.AutoFocusController;
import app.render.ImageDescriptorHolder;
import camera.PictureStrategy;
import camera.PreviewListener;
import display.RotationUtils;
import com.taobao.tao.log.TLog;
import com.taobao.taopai.ref.PassRef;
import com.taobao.drabelor.tracking.AbstractTracker;
import com.taobao.drabelor.tracking.TrackerRegistry;
import com.taobao.tixel.android.camera.CameraCharacteristicSet;
import com.taobao.tixel.api.android.camera.CaptureParameterSet;
import imaging.ImageReaderResource;
import media.cover.DrabeLorStat;
import render.surface.MainThreadSurfaceHolder;

import android.annotation.SuppressLint;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.util.Range;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * {@link CameraBase} implemented with the Camera2 API.
 */
@RequiresApi(21)
public class Camera2Impl
    extends CameraBase
    implements SurfaceHolder.Callback, Handler.Callback
{
    /**
     * Cached characteristics of cameraId; set by setFacing and otherwise filled lazily by
     * getCameraCharacteristics.
     */
    public CameraCharacteristics cameraCharacteristics;
    /**
     * Reader over the same characteristics; null until setFacing succeeds, and focus, zoom and
     * stream-size configuration return early while it is null.
     */
    public CharacteristicsReader characteristicSet;

    public final CaptureParameterAdapter captureParameterAdapter;
    /**
     * Stream settings handed out by getActiveStreamConfiguration; its commit tears the session
     * down and rebuilds it.
     */
    public final StreamConfig streamConfig;

    /**
     * Helper wrapping the live session; non-null only between startPreviewSession and stopSession,
     * and updateRepeatingRequest does nothing without it.
     */
    public CameraCaptureManager previewSession;

    /**
     * Preview request builder, rebuilt by configurePreviewRequest for each new session; zoom, AF,
     * AE, flash, fps and antibanding setters all write into it and then re-send it as the
     * repeating request.
     */
    public CaptureRequest.Builder requestBuilder;
    /**
     * Current session; set only when a configure callback is accepted, so a non-null value also
     * means requestBuilder has been built.
     */
    public CameraCaptureSession captureSession;

    /**
     * True between surfaceCreated and surfaceDestroyed of previewHolder; cleared when the holder
     * is swapped.
     */
    public boolean surfaceReady;
    /**
     * Readiness of the extra output surface; isPreviewReady consults it only while accHolder is
     * set.
     */
    public boolean accSurfaceReady;
    /**
     * Display rotation in degrees as converted by RotationUtils; feeds the orientation maths and
     * the tap-to-focus mapping.
     */
    public int displayRotation;
    public SurfaceHolder previewHolder;
    /**
     * Optional second output surface; when set it is both a session output and a target of the
     * preview request.
     */
    public SurfaceHolder accHolder;
    /**
     * Kept so the same callback instance can be removed from the old holder.
     */
    private SurfaceHolder.Callback accCallback;
    /**
     * Surface this class creates around a SurfaceTexture; owned here, so it is released on
     * replacement and in closeCamera, unlike surfaces taken from a holder.
     */
    private Surface texturePreviewSurface;

    /**
     * YUV reader feeding preview receivers; created only while at least one receiver is
     * registered.
     */
    public ImageReaderResource previewReader;
    /**
     * JPEG reader for still pictures; a session output, but only still requests target it.
     */
    public ImageReaderResource pictureReader;

    /**
     * Private thread whose handler processes this class's messages and runs the ImageReader
     * listeners and device callbacks.
     */
    public HandlerThread cameraThread;
    /**
     * Extra thread used when openAsync is set, for opening the device, async preview attempts and
     * closing late-opened devices.
     */
    public HandlerThread asyncThread;
    public Handler asyncHandler;

    /**
     * Null before startCameraThread and after stopCameraThread; callers check it before posting
     * and otherwise write shared state directly.
     */
    public Handler cameraHandler;

    /**
     * Zero leaves the still request at the template's JPEG quality; setInteger casts to byte, so
     * only values 1 to 127 are written.
     */
    public byte jpegQuality = 0;
    public long takePictureStartTime;

    /**
     * Non-null while an open is in flight; openCamera3 returns early while it is set, and
     * onCameraOpened clears it.
     */
    public DeviceCallback deviceCallback;
    /**
     * Non-null while a session is being configured; cancelling it makes a late onConfigured close
     * that session at once.
     */
    public SessionCallback sessionCallback;
    /**
     * Open device; isCameraOpened is a null check on it. Device callbacks clear it before their
     * posted handlers run.
     */
    public CameraDevice cameraDevice;

    /**
     * Timing values in elapsedRealtime milliseconds, reported together with the first preview
     * frame.
     */
    public long openBeginTime;
    public long openCost;
    public long surfaceTime;

    /**
     * True only when the caller asked for it and the config flag allows it; changes which thread
     * opens the device and handles open and disconnect results.
     */
    public boolean openAsync;
    /**
     * Caller-supplied handler on which session results, sync-mode open results, errors and the
     * delayed focus reset run.
     */
    public Handler callbackHandler;

    public final AbstractTracker trackingSender;
    public final AutoFocusController.CameraStateListener stateListener;

    /**
     * One reusable runnable, so stopSession can cancel every pending focus reset with a single
     * removeCallbacks.
     */
    public Runnable focusResetTask;

    /**
     * Id chosen by setFacing; openCamera3 does nothing while it is null.
     */
    public String cameraId;

    /**
     * Current digital zoom factor between 1 and the device maximum; closeCamera resets it to 1
     * because the next session starts with a fresh request that has no crop region.
     */
    public float zoomLevel = 1.f;

    /**
     * Rotation stamped on the next JPEG buffer: zero for takePicture(), the given value for
     * takePicture(int).
     */
    public int jpegOrientation;
    public ImageCallback pictureObserver;

    /**
     * Cleared by the first dispatched preview frame, so the startup timing is reported once per
     * instance.
     */
    public boolean firstFrameWaiting = true;

    private static final String TAG = "Camera2";

    public CameraManager cameraManager;

    /**
     * Index on the 0..100 scale of computeExposureCompensation; 50 maps to the middle of the
     * device range.
     */
    public int exposureCompensation = 50;

    /**
     * Stored AE and flash modes, applied to the preview request when a session starts and read by
     * createStillCaptureRequest.
     */
    public int aeMode = CaptureRequest.CONTROL_AE_MODE_ON;

    public int flashMode = CaptureRequest.FLASH_MODE_OFF;

    /**
     * Preview size and orientation computed by configureStreamSizes; the SurfaceTexture buffer
     * size and the YUV reader size come from it.
     */
    @NonNull
    public OrientedSize previewImageDescription = new OrientedSize();
    /**
     * Picture size for the JPEG reader; a non-positive width or height skips creating that reader.
     */
    public OrientedSize pictureImageDescription = new OrientedSize();

    /**
     * Receivers as seen on the caller's thread; only the registration methods change it.
     */
    public List<PreviewListener> previewReceivers = new ArrayList<>();
    /**
     * Snapshot iterated by dispatchPreviewFrame on the camera thread; it is replaced by a fresh
     * copy rather than edited, so the frame loop never walks a list that the caller is changing.
     */
    public List<PreviewListener> pendingReceivers = new ArrayList<>();

    /**
     * Stream settings exposed as CameraParameters; the sizes are read only at the next
     * configureDevice.
     */
    public class StreamConfig implements CameraParameters {
        public boolean recordingHint;
        public int[] previewSize;
        public int[] pictureSize;

        @Override
        public void setPictureFormat(int format) {
        }

        @Override
        public void setPreviewFormat(int format) {
        }

        @Override
        public int[] getPictureSize() {
            return pictureSize;
        }

        @Override
        public void setPreviewSize(int[] size) {
            previewSize = size;
        }

        @Override
        public void setPictureSize(int[] size) {
            pictureSize = size;
        }

        /**
         * Order matters: the old session is closed before configureDevice recreates the readers
         * whose surfaces the new session will use.
         */
        @Override
        public void commit() {
            stopSession();
            configureDevice();
        }

        @Override
        public void setRecordingHint(boolean enable) {
            recordingHint = enable;
        }
    }

    /**
     * Integer capture parameters keyed by numeric target; unknown targets return false on set and
     * 0 on get.
     */
    public class CaptureParameterAdapter implements CaptureParameterSet {
        /**
         * Target fps for selectFpsRange; stays at 30 until target 1 is set.
         */
        int frameRate = 30;

        @Override
        public boolean setInteger(int target, int value) {
            switch (target) {
                case 0: // JPEG quality
                    jpegQuality = (byte) value;
                    return true;
                case 1: // AE target fps
                    // Takes effect at once: a new range is chosen and the repeating request
                    // re-sent, both skipped when no session exists yet.
                    frameRate = value;
                    applyFpsRange();
                    updateRepeatingRequest();
                    return true;
                default:
                    return false;
            }
        }

        @Override
        public int getInteger(int target) {
            switch (target) {
                case 0: // JPEG quality
                    return jpegQuality;
                case 1: // AE target fps
                    return frameRate;
                default:
                    return 0;
            }
        }
    }

    /**
     * Only builds state; no thread or device exists until start is called.
     */
    public Camera2Impl(
            CameraManager cameraManager,
            AutoFocusController.CameraStateListener stateListener,
            Handler handler,
            AbstractTracker trackingSender,
            boolean openAsync,
            int facing
    ) {
        captureParameterAdapter = new CaptureParameterAdapter();
        streamConfig = new StreamConfig();

        this.stateListener = stateListener;
        this.cameraManager = cameraManager;
        this.callbackHandler = handler;
        this.trackingSender = trackingSender;
        // Async opening needs both the caller's request and the global config flag.
        this.openAsync = openAsync && DrabelorConfig.isOpenCamera2Async();
    }

    @Override
    public boolean isCamera2() {
        return true;
    }

    /**
     * Runs again on every surface creation; the guards in startCameraThread and openCamera3 turn
     * repeat calls into no-ops while a thread exists and an open is pending. Failures are posted
     * as open error code 1.
     */
    @Override
    public void start() {
        try {
            startCameraThread();
            openCamera3();
        } catch (Exception e) {
            Log.e(TAG, " camera start", e);
            postOpenError(e);
        }
        TLog.logi(TAG, "Camera start");
    }

    /**
     * Set when the instance is constructed; surfaceTime and the first-frame cost are measured from
     * it.
     */
    public long openRequestTime = android.os.SystemClock.elapsedRealtime();

    /**
     * Only attempts to start the preview; in async mode the attempt runs on the async thread,
     * otherwise on the calling thread.
     */
    public final void scheduleOpenCamera() {
        if (openAsync) {
            Handler cameraHandler = getCameraAsyncHandler();
            cameraHandler.post(new Runnable() {
                @Override
                public void run() {
                    tryStartPreview();
                }
            });
        } else {
            tryStartPreview();
        }

    }

    /**
     * Any exception while building the session is tracked and reported as open error code 1
     * instead of being thrown.
     */
    public final void tryStartPreview() {
        try {
            doStartPreview();
        } catch (Exception e) {
            trackingSender.sendError(e);
            postOpenError(e);
        }
    }

    @SuppressLint("MissingPermission")
    public final void openCamera3() throws Exception {
        // An open is already in flight; the callback is cleared on success, so a second open waits
        // for it.
        if (deviceCallback != null) {
            return;
        }

        if (cameraId == null) {
            return;
        }
        // In async mode an already open device also ends here; in sync mode only the
        // pending-callback check applies.
        if (openAsync) {
            if (cameraDevice != null) {
                return;
            }
        }

        long now = android.os.SystemClock.elapsedRealtime();
        Camera2Impl.this.openBeginTime = now;
        // Created before the open call so closeCamera can cancel it while the open is still
        // pending.
        deviceCallback = new DeviceCallback();

        // Both branches deliver device callbacks on cameraHandler; they differ in which thread
        // calls openCamera and in how its failure is reported.
        if (openAsync) {
            Handler cameraHandler = getCameraAsyncHandler();
            cameraHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        cameraManager.openCamera(cameraId, deviceCallback, Camera2Impl.this.cameraHandler);
                    } catch (Exception e) {
                        Log.e(TAG, "open camera2 fail " + e.getMessage());
                        postOpenError(e);
                    }
                }
            });

        } else {
            cameraManager.openCamera(cameraId, deviceCallback, cameraHandler);
        }
    }

    /**
     * Runs after a tap-focus completes: restores the continuous AF mode chosen by applyAfMode in
     * place of the AUTO mode set by autoFocus.
     */
    private void resetFocusState() {
        applyAfMode();
        updateRepeatingRequest();
    }

    /**
     * Device and session are closed first, then the camera thread is asked to quit after its
     * queued messages.
     */
    @Override
    public void stop() {
        closeCamera();
        stopCameraThread();

        TLog.logi(TAG, "Camera stop");
    }

    /**
     * The do/while(false) lets each failed check jump to the end with break. Switching facing
     * while open closes the camera and runs start again with the new id; while closed, only the id
     * and characteristics change.
     */
    @Override
    public void setFacing(int facing) {
        do {
            CharacteristicsReader characteristicSet = Camera2Impl.this.characteristicSet;
            if (characteristicSet != null) {
                // 3: facing
                Integer integer = characteristicSet.getInteger(3);
                // Unboxes the reported facing; an equal value means the current camera already
                // matches.
                if (integer == facing) {
                    /*无需切换,直接返回*/
                    return;
                }
            }

            String id = findCameraByFacing(facing);
            if (id == null) {
                return;
            }

            CameraCharacteristics cc = null;
            try {
                cc = cameraManager.getCameraCharacteristics(id);
            } catch (Exception e) {
                trackingSender.sendError(e);
                return;
            }

            if (cc == null) {
                break;
            }

            // Set before start, since openCamera3 reads cameraId and later configuration reads the
            // characteristics.
            this.cameraId = id;
            this.cameraCharacteristics = cc;
            updateCharacteristicSet(id, cc);

            // Not open yet: the next start picks up the new id.
            if (!isCameraOpened()) {
                break;
            }
            /*需要切换camera*/
            closeCamera();
            try {
                start();
            } catch (Exception e) {
                Log.e(TAG, "setFacing error3 " + e.getMessage());
            }
        } while (false);
    }

    /**
     * Returns the first id, in list order, whose LENS_FACING equals facing, or null when the list
     * is empty, nothing matches or a query throws.
     */
    public final String findCameraByFacing(int facing) {
        try {
            String[] cameras = cameraManager.getCameraIdList();
            if (cameras == null || cameras.length == 0) {
                trackingSender.sendMessage("CAMERA2_EMPTY_CAMERA_LIST");
                return null;
            }
            for (String id : cameras) {
                if (cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING).intValue() == facing) {
                    return id;
                }
            }
        } catch (Throwable e) {
            Log.e(TAG, "findCameraByFacing", e);
            trackingSender.sendError(e);
        }
        return null;
    }

    /**
     * If the reader cannot be built, the previous reader stays in place.
     */
    public final void updateCharacteristicSet(String id, CameraCharacteristics chara) {
        try {
            characteristicSet = new CharacteristicsReader(id, chara);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a real change re-announces the current preview description to the holder, the camera
     * thread and the receivers.
     */
    @Override
    public void setDisplayRotation(int rotation) {
        rotation = RotationUtils.getRotationDegrees(rotation);
        if (displayRotation != rotation) {
            displayRotation = rotation;
            if (captureSession != null) {
                notifyPreviewConfigured();
            }
        }
    }

    /**
     * Falls back to the back-camera value before any camera has been chosen.
     */
    @Override
    public int getFacing() {
        CharacteristicsReader cc = this.characteristicSet;
        if (cc == null) {
            return CameraCharacteristics.LENS_FACING_BACK;
        }
        return cc.getInteger(3);
    }

    /**
     * Scans the cameras for a front-facing one; a camera reporting no facing stops the scan with
     * false, and a query failure returns what was found so far.
     */
    @Override
    public boolean hasFrontFacingCamera() {
        boolean hasFront = false;
        try {
            String[] cameras = cameraManager.getCameraIdList();
            if (cameras.length == 0) {
                return false;
            }
            Integer integer;
            for (String id : cameras) {
                CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(
                        id);
                /*判断是前置或者后置摄像头*/
                integer = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);

                if (integer == null) {
                    hasFront = false;
                    break;
                } else {
                    if (integer.intValue() == CameraCharacteristics.LENS_FACING_FRONT) {
                        hasFront = true;
                        break;
                    }
                }
            }

        } catch (Throwable e) {
            Log.e(TAG, "hasFrontFacingCamera ", e);
        }
        return hasFront;
    }

    @Override
    public void setPictureStrategy(PictureStrategy strategy) {
    }

    @Override
    public void surfaceChanged(
            SurfaceHolder surfaceHolder,
            int format,
            int width, int height
    ) {
        notifyPreviewConfigured();
    }

    /**
     * Records the time from construction to surface creation, starts the thread and the open,
     * drops any old session and tries to start the preview.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceTime = android.os.SystemClock.elapsedRealtime() - openRequestTime;
        surfaceReady = true;
        start();
        stopSession();
        scheduleOpenCamera();
    }

    /**
     * Only clears the flag; the session is left as it is.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    /**
     * True when the device lists at least one AF mode other than OFF; for example {OFF} gives
     * false and {OFF, AUTO} gives true.
     */
    @Override
    public boolean isAutoFocusActive() {
        CharacteristicsReader reader = this.characteristicSet;
        if (reader == null) {
            return false;
        }
        int[] activeModes = reader.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        if (activeModes == null) {
            return false;
        }
        return activeModes.length != 0 && !(activeModes.length == 1 && activeModes[0] == CameraCharacteristics.CONTROL_AF_MODE_OFF);
    }

    /**
     * Tap-to-focus: the point is mapped to a metering rectangle and written into the preview
     * request, and where AF exists a one-shot AF trigger capture is sent. If a precondition fails
     * or the device has no AF, the callback gets false at once; otherwise onAutoFocusResult
     * reports later.
     */
    @Override
    public void autoFocus(float x, float y, float size, AutoFocusController.AutoFocusListener callback) {
        boolean got = false;
        do {
            if (!isCameraOpened()) {
                break;
            }
            // A non-null session implies requestBuilder exists, because doStartPreview builds the
            // request before creating the session.
            if (captureSession == null) {
                break;
            }
            if (previewSession == null) {
                break;
            }
            if (characteristicSet == null) {
                break;
            }
            // Uses the latest preview frame size, the display rotation and the current crop, so
            // the region lands in sensor coordinates even under zoom.
            MeteringRectangle region = MeteringRegions.computeMeteringRegion(
                    characteristicSet,
                    x, y,
                    previewFrameDescription, /* Frame size */
                    displayRotation,
                    getActiveCropRegion()
            );
            MeteringRectangle[] regions = {region};
            // Regions are set only for routines that support at least one region.
            if (supportsAeMetering(characteristicSet.chara)) {
                requestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, regions);
            }
            got = isAutoFocusActive();
            // The repeating request carries AUTO mode with an IDLE trigger; the START trigger goes
            // out once, in the single capture below.
            if (got) {
                /* has af mode */
                requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
                requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
                if (supportsAfMetering(characteristicSet.chara)) {
                    requestBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, regions);
                }
            }
            // The repeating request is re-sent first, so the new regions and AF mode are active
            // before the trigger.
            try {
                captureSession.setRepeatingRequest(requestBuilder.build(),
                        previewSession.getCaptureCallback(), cameraHandler);
            } catch (Exception e) {
                trackingSender.sendError(e);
            }
            if (!got) {
                break;
            }
            // af mode enabled: trigger a single auto-focus capture
            final long exposureTime = 10000000L;
            final float focusDistance = 1.0E7f;
            // These values go into the shared builder, so later repeating requests built from it
            // also carry them.
            requestBuilder.set(CaptureRequest.SENSOR_EXPOSURE_TIME, exposureTime);
            requestBuilder.set(CaptureRequest.LENS_FOCUS_DISTANCE, focusDistance);

            // START stays in the builder until onAutoFocusResult sets IDLE again and re-sends the
            // repeating request.
            requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
            // The listener and a reference to onAutoFocusResult are handed to previewSession
            // before the capture is issued.
            previewSession.autoFocus(this, callback,
                    (session, request, result, listener) -> onAutoFocusResult(session, request, result, listener));
            try {
                // Single capture with no callback of its own; the AF outcome comes back through
                // previewSession.
                captureSession.capture(requestBuilder.build(), null, cameraHandler);
            } catch (Exception e) {
                trackingSender.sendError(e);
            }
        } while (false);
        if (!got) {
            if (callback != null) {
                callback.onAutoFocus(false, this);
            }
        }
    }

    /**
     * The previous holder stops receiving callbacks and surfaceReady is cleared, so the preview
     * waits for surfaceCreated on the new holder.
     */
    @Override
    public void addOutputTarget(SurfaceHolder surfaceHolder) {
        if (previewHolder != null) {
            previewHolder.removeCallback(this);
            surfaceReady = false;
        }
        previewHolder = surfaceHolder;

        previewHolder.addCallback(this);
    }

    /**
     * Replaces all receivers with the given one; nothing changes when it is already the only
     * receiver.
     */
    @Override
    public void setPreviewCaptureObserver(PreviewListener captureObserver) {
        if (captureObserver == null) {
            return;
        }
        /*执行一次性替换*/
        if (previewReceivers.size() != 1 || !previewReceivers.contains(captureObserver)) {
            // Going from no receivers to one needs a new session, because the YUV reader is
            // created only while receivers exist and must be a session output.
            boolean isNeedReset = previewReceivers.isEmpty();
            previewReceivers.clear();
            previewReceivers.add(captureObserver);
            // A copy goes to the camera thread; without a handler the snapshot is assigned
            // directly.
            ArrayList<PreviewListener> pendingList = new ArrayList<>(previewReceivers);
            Handler handler = cameraHandler;
            if (handler != null) {
                handler.obtainMessage(MSG_UPDATE_RECEIVERS, pendingList).sendToTarget();
            } else {
                pendingReceivers = pendingList;
            }
            if (isNeedReset && (sessionCallback != null || captureSession != null)) {
                stopSession();
                configureDevice();
            }
        }
    }

    /**
     * Adds without duplicates; the first receiver forces a session rebuild for the same reason as
     * in setPreviewCaptureObserver.
     */
    @Override
    public void addCameraPreviewReceiver(PreviewListener captureObserver) {
        if (captureObserver == null) {
            return;
        }
        if (!previewReceivers.contains(captureObserver)) {
            previewReceivers.add(captureObserver);
            ArrayList<PreviewListener> pendingList = new ArrayList<>(previewReceivers);
            Handler handler = cameraHandler;
            if (handler != null) {
                handler.obtainMessage(MSG_UPDATE_RECEIVERS, pendingList).sendToTarget();
            } else {
                pendingReceivers = pendingList;
            }
            if (previewReceivers.size() == 1 && (sessionCallback != null || captureSession != null)) {
                stopSession();
                configureDevice();
            }
        }
    }

    /**
     * Publishes the smaller snapshot; the reader and session stay as built.
     */
    @Override
    public void removeCameraPreviewReceiver(PreviewListener captureObserver) {
        if (previewReceivers.remove(captureObserver)) {
            ArrayList<PreviewListener> pendingList = new ArrayList<>(previewReceivers);
            Handler handler = cameraHandler;
            if (handler != null) {
                handler.obtainMessage(MSG_UPDATE_RECEIVERS, pendingList).sendToTarget();
            } else {
                pendingReceivers = pendingList;
            }
        }
    }

    /**
     * Registers a second output surface; the previous holder's callback is removed first.
     */
    @Override
    public void addAccOutputTarget(SurfaceHolder surfaceHolder) {
        if (accHolder != null) {
            accHolder.removeCallback(accCallback);
        }
        accHolder = surfaceHolder;
        accCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                // Creation of this surface runs the same start sequence as the preview surface, so
                // the surface joins the next session.
                accSurfaceReady = true;
                start();
                stopSession();
                scheduleOpenCamera();
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

            }
        };
        surfaceHolder.addCallback(accCallback);
    }

    /**
     * Removes the surface from the repeating request and re-sends it; the session itself is not
     * rebuilt.
     */
    @Override
    public void removeAccOutputTarget() {
        if (accHolder != null) {
            if (requestBuilder != null) {
                requestBuilder.removeTarget(accHolder.getSurface());
            }
            accHolder.removeCallback(accCallback);
            accHolder = null;
            updateRepeatingRequest();
        }

    }

    /**
     * Preview needs the main surface and, while an extra output is registered, that surface as
     * well.
     */
    public final boolean isPreviewReady() {
        return surfaceReady && (accHolder == null || accSurfaceReady);
    }

    /**
     * Resumes the repeating request of an existing session; does nothing before the session is
     * configured.
     */
    @Override
    public void startPreview() {
        if (captureSession != null && previewSession != null) {
            try {
                captureSession.setRepeatingRequest(requestBuilder.build(), previewSession.getCaptureCallback(), cameraHandler);
            } catch (Exception e) {
                trackingSender.sendError(e);
            }
        }
    }

    /**
     * Halts the repeating request but keeps the session and the device.
     */
    @Override
    public void stopPreview() {
        if (captureSession != null) {
            try {
                captureSession.stopRepeating();
            } catch (Exception e) {
                trackingSender.sendError(e);
            }
        }
    }

    /**
     * Message codes handled by handleMessage on the camera thread.
     */
    private static final int MSG_UPDATE_PREVIEW_INFO = 1;
    private static final int MSG_UPDATE_CAPTURE_INFO = 2;
    private static final int MSG_UPDATE_RECEIVERS = 3;

    /**
     * Stores the frame description delivered on the camera thread.
     *
     * @param previewType message type
     * @param description frame description
     */
    public final void setImageDescription(int previewType, OrientedSize description) {
        switch (previewType) {
            case MSG_UPDATE_PREVIEW_INFO:
                previewFrameDescription = description;
                break;
            case MSG_UPDATE_CAPTURE_INFO:
                pictureFrameDescription = description;
                break;
            default:
                break;
        }
    }

    /**
     * Frame descriptions as seen on the camera thread; handleMessage writes them on the same
     * thread the frame listeners run on.
     */
    public OrientedSize previewFrameDescription;
    public OrientedSize pictureFrameDescription;


    /**
     * Runs on the camera thread because cameraHandler is built with this as its callback; unknown
     * codes return false so the message is not consumed.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_UPDATE_PREVIEW_INFO:
            case MSG_UPDATE_CAPTURE_INFO: {
                setImageDescription(msg.what, (OrientedSize) msg.obj);
                break;
            }
            case MSG_UPDATE_RECEIVERS: {
                // Unchecked cast; only the registration methods send this code, each with an
                // ArrayList of receivers.
                pendingReceivers = (List<PreviewListener>) msg.obj;
                break;
            }
            default: {
                return false;
            }
        }
        return true;
    }

    /**
     * Sizes first, then readers sized from them, then notification, then a preview start attempt;
     * nothing happens before characteristics exist. Exceptions, such as an unset preview size, are
     * logged and tracked.
     */
    public final void configureDevice() {
        try {
            boolean isSuc = configureStreamSizes();
            if (isSuc) {
                createPreviewImageReader();
                createPictureImageReader();
                notifyPreviewConfigured();
                scheduleOpenCamera(); /* try start session */
            }

        } catch (Exception e) {
            Log.e(TAG, "doDeviceConfigure error ", e);
            trackingSender.sendError(e);
        }
    }

    /**
     * Replaces the YUV reader at the current preview size; with no receivers it returns before
     * touching the existing reader.
     */
    public final void createPreviewImageReader() {
        if (previewReceivers.isEmpty()) {
            return;
        }
        if (previewReader != null) {
            previewReader.release();
            previewReader = null;
        }
        // Two buffers; onPreviewImageAvailable drains whatever is queued.
        ImageReader imageReader = ImageReader.newInstance(
                previewImageDescription.width,
                previewImageDescription.height,
                ImageFormat.YUV_420_888,
                2
        );
        // The listener runs on the camera thread, where pendingReceivers and
        // previewFrameDescription are updated.
        imageReader.setOnImageAvailableListener(reader -> onPreviewImageAvailable(reader), cameraHandler);
        previewReader = new ImageReaderResource(imageReader);
    }


    /**
     * Recreates the JPEG reader at the picture size; the old one is released even when the new
     * size is invalid.
     */
    public final void createPictureImageReader() {
        if (pictureReader != null) {
            pictureReader.release();
            pictureReader = null;
        }

        final int width = pictureImageDescription.width;
        final int height = pictureImageDescription.height;

        if (width <= 0 || height <= 0) {
            return;
        }

        // Holds one JPEG image at a time.
        ImageReader reader = android.media.ImageReader.newInstance(width, height,
                ImageFormat.JPEG, 1);
        reader.setOnImageAvailableListener(imageAvailableListener, cameraHandler);
        pictureReader = new ImageReaderResource(reader);
    }


    /**
     * Without an observer or a reader the image is left in the reader. Otherwise the buffer is
     * stamped with the picture description and jpegOrientation, the observer is told the
     * configuration, and then it receives the image.
     */
    public ImageReader.OnImageAvailableListener imageAvailableListener = new android.media.ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(android.media.ImageReader reader) {
            if (null == pictureObserver) {
                return;
            }
            if (pictureReader == null) {
                return;
            }
            FrameBuffer<Image> image = pictureReader.acquireNextImage();
            if (image == null) {
                return;
            }
            if (pictureFrameDescription != null) {
                image.configure(pictureFrameDescription, jpegOrientation);
                pictureObserver.onImageConfigured(pictureFrameDescription, null);
            }
            pictureObserver.onImageCaptured(image, null);
        }
    };

    /**
     * Order: cancel the delayed focus reset, cancel a pending configure so a late session gets
     * closed, close the current session, then release its helper. Any failure is recorded as a
     * stat instead of being thrown.
     */
    public final void stopSession() {
        try {
            if (focusResetTask != null) {
                callbackHandler.removeCallbacks(focusResetTask);
            }
            if (sessionCallback != null) {
                sessionCallback.cancel();
                sessionCallback = null;
            }
            if (captureSession != null) {
                captureSession.close();
                captureSession = null;
            }
            if (previewSession != null) {
                previewSession.release();
                previewSession = null;
            }

        } catch (Throwable e) {
            DrabeLorStat.statError("Camera", "stop session error", e.getMessage());
        }
    }

    /**
     * Does nothing while a camera thread exists; the handler is created with this as its callback,
     * so messages reach handleMessage.
     */
    public final void startCameraThread() {
        if (cameraThread != null) {
            return;
        }
        cameraThread = new HandlerThread("Camera2");
        cameraThread.start();
        cameraHandler = new Handler(cameraThread.getLooper(), this);
        if (openAsync) {
            startAsyncThread();
        }
    }

    /**
     * Starts the async thread on demand when no handler exists yet.
     */
    public final Handler getCameraAsyncHandler() {
        if (asyncHandler == null) {
            startAsyncThread();
        }
        return asyncHandler;
    }

    public final void startAsyncThread() {
        asyncThread = new HandlerThread("CameraAsyncWork");
        asyncThread.start();
        asyncHandler = new Handler(asyncThread.getLooper());
    }

    /**
     * quitSafely lets already queued messages run; once the handlers are null, registration
     * changes write pendingReceivers directly.
     */
    public final void stopCameraThread() {
        if (cameraThread == null) {
            return;
        }
        cameraThread.quitSafely();
        cameraThread = null;
        cameraHandler = null;
        if (asyncThread != null) {
            asyncThread.quitSafely();
            asyncThread = null;
            asyncHandler = null;
        }

    }

    /**
     * Full teardown: session first, then the pending open is cancelled so a late onOpened closes
     * the device, then the device, the created surface and both readers; zoom resets because the
     * next request has no crop region.
     */
    public final void closeCamera() {
        stopSession();
        if (deviceCallback != null) {
            deviceCallback.cancel();
            deviceCallback = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (texturePreviewSurface != null) {
            texturePreviewSurface.release();
            texturePreviewSurface = null;
        }
        if (previewReader != null) {
            previewReader.release();
            previewReader = null;
        }
        if (pictureReader != null) {
            pictureReader.release();
            pictureReader = null;
        }
        zoomLevel = 1.f;
    }

    @Override
    public CaptureParameterSet getCaptureParameterSetAdapter() {
        return captureParameterAdapter;
    }

    @Override
    @Nullable
    public CameraParameters getActiveStreamConfiguration() {
        return streamConfig;
    }

    @Override
    public OrientedSize getPictureImageDescription() {
        return pictureImageDescription;
    }

    @Override
    public OrientedSize getPreviewImageDescription() {
        return previewImageDescription;
    }

    @Override
    public CameraCharacteristicSet getActiveCameraCharacteristicSet() {
        return characteristicSet;
    }

    /* Posts a camera error to the callback handler. */
    public final void postError(int errorCode, Exception e) {
        // Each error is posted to callbackHandler, whatever thread hit it.
        callbackHandler.post(() -> reportOpenError(errorCode, e));
    }

    /**
     * Open-path failures use error code 1.
     */
    public final void postOpenError(Exception e) {
        postError(1, e);
    }

    /**
     * Notifies the listener first, then records a stat with the code and the message (empty when
     * there is no exception) and logs it.
     */
    private void reportOpenError(int errorCode, Exception e) {
        stateListener.onError(this, errorCode, e);
        //error抛出数据
        Map<String, String> dimensions = new HashMap<>();
        dimensions.put("errorCode", String.valueOf(errorCode));
        dimensions.put("errorMsg", e != null ? e.getMessage() : "");
        DrabeLorStat.custom(TAG, "open_fail", dimensions);
        TLog.loge(TAG, "camera error = " + (e != null ? e.getMessage() : ""));
    }

    /**
     * Reads the maximum number of AE regions and unboxes it directly.
     */
    public final boolean supportsAeMetering(CameraCharacteristics chara) {
        return chara.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE) >= 1;
    }

    public final boolean supportsAfMetering(CameraCharacteristics chara) {
        return chara.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) >= 1;
    }

    /**
     * Resets AE metering to the full active array, replacing a tap region set by autoFocus;
     * skipped when the device supports no AE regions.
     */
    public void applyAeMeteringRegion() {
        if (requestBuilder == null) {
            return;
        }
        if (characteristicSet == null) {
            return;
        }
        if (!supportsAeMetering(characteristicSet.chara)) {
            return;
        }
        Rect sensor = characteristicSet.chara.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        MeteringRectangle[] regions = {new MeteringRectangle(sensor.left, sensor.top, sensor.width(), sensor.height(), 0)};
        requestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, regions);
    }

    /**
     * Returns the surface the preview request should target, or null while the holder's texture is
     * not available.
     */
    public final Surface createPreviewSurface() {
        Surface previewSurface = null;
        if (previewHolder instanceof MainThreadSurfaceHolder) {
            MainThreadSurfaceHolder holder = (MainThreadSurfaceHolder) previewHolder;
            SurfaceTexture texture = holder.getSurfaceTexture();
            if (texture == null) {
                Logger.d(TAG, "texture is null");
                return null;
            }
            // A SurfaceTexture gets the camera output size from its default buffer size, so it is
            // set to the preview size before the session is built.
            texture.setDefaultBufferSize(previewImageDescription.width, previewImageDescription.height);
            // Only the surface this class created earlier is released; the texture belongs to the
            // holder.
            if (texturePreviewSurface != null) {
                texturePreviewSurface.release();
            }
            previewSurface = new Surface(texture);
            texturePreviewSurface = previewSurface;
        }
        else {
            previewSurface = previewHolder.getSurface();
        }
        return previewSurface;
    }

    /**
     * Builds a fresh request for the new session; returns false if the device rejects it.
     */
    public final boolean configurePreviewRequest(Surface previewSurface) {
        boolean captureRecording = streamConfig.recordingHint;
        // Record template when recording is hinted, preview template otherwise.
        final int templateType = captureRecording ? CameraDevice.TEMPLATE_RECORD : CameraDevice.TEMPLATE_PREVIEW;

        try {
            requestBuilder = cameraDevice.createCaptureRequest(templateType);

            // Every target here is also passed as a session output in createCaptureSession, which
            // Camera2 requires. The JPEG reader is not a target; only still requests use it.
            requestBuilder.addTarget(previewSurface);

            if (previewReader != null) {
                ImageReader imageReader = (ImageReader) previewReader.get();
                requestBuilder.addTarget(imageReader.getSurface());
            }

            if (accHolder != null) {
                requestBuilder.addTarget(accHolder.getSurface());
            }

            applyOpticalStabilization();
            setAwbMode();

            return true;
        } catch (Exception e) {
            Log.e(TAG, "configPreviewRequestBuilder", e);
        }
        return false;
    }

    /**
     * Re-sends the current builder as the repeating request; does nothing before
     * startPreviewSession.
     */
    public final void updateRepeatingRequest() {
        if (previewSession == null) {
            return;
        }
        startRepeatingPreview(previewSession.getCaptureCallback());
    }

    public final void setAwbMode() {
        try {
            requestBuilder.set(CaptureRequest.CONTROL_AWB_MODE, CameraCharacteristics.CONTROL_AWB_MODE_AUTO);
        } catch (Throwable e) {
            Log.e(TAG, "set Camera AWB", e);
        }
    }

    public final void applyOpticalStabilization() {
        CameraCharacteristics chara = getCameraCharacteristics();
        if (chara != null && CaptureResultUtil.hasOpticalStabilization(chara)) {
            requestBuilder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_ON);
        }
    }

    /**
     * Cached after the first successful lookup; returns null when the lookup fails.
     */
    public final CameraCharacteristics getCameraCharacteristics() {

        if (cameraCharacteristics != null) {
            return cameraCharacteristics;
        }

        try {
            cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
        } catch (Throwable e) {
            Log.e(TAG, "getCharacteristics error = " + e.getMessage());
        }
        return cameraCharacteristics;
    }

    /**
     * Outputs are the extra surface, the preview surface, the JPEG reader and the YUV reader, each
     * only when present; the outcome arrives through sessionCallback on cameraHandler and is then
     * moved to callbackHandler.
     */
    public final void createCaptureSession(Surface previewSurface) {
        if (cameraDevice == null || cameraHandler == null) {
            return;
        }
        // Set before the call so stopSession can cancel a session that is still being configured.
        sessionCallback = new SessionCallback();
        try {
            List<Surface> surfaces = new ArrayList<>();
            if (accHolder != null) {
                surfaces.add(accHolder.getSurface());
            }
            surfaces.add(previewSurface);

            if (pictureReader != null) {
                ImageReader imageReader = (ImageReader) pictureReader.get();
                surfaces.add(imageReader.getSurface());
            }

            if (previewReader != null) {
                ImageReader imageReader = (ImageReader) previewReader.get();
                surfaces.add(imageReader.getSurface());
            }

            cameraDevice.createCaptureSession(surfaces, sessionCallback, cameraHandler);
        } catch (Exception e) {
            Log.e(TAG, "createCaptureSessionSync", e);
        }
    }

    /**
     * Builds a single still request aimed at the JPEG reader; returns null when the device, the
     * reader or the preview request is missing.
     */
    public final CaptureRequest.Builder createStillCaptureRequest() throws CameraAccessException {
        CaptureRequest.Builder builder = null;
        if (cameraDevice != null && pictureReader != null && requestBuilder != null) {
            ImageReader imageReader = (ImageReader) pictureReader.get();
            if (imageReader == null) {
                return null;
            }
            Surface surface = imageReader.getSurface();
            if (surface == null) {
                Log.e(TAG, "no still capture output surface");
                return null;
            }
            builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            builder.addTarget(surface);
            // Continuous-picture AF for the still, whatever the preview AF mode is.
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            // With the torch on, the still keeps FLASH_MODE_TORCH with AE ON; otherwise the stored
            // AE mode is used and no flash mode is written.
            if (flashMode != CaptureRequest.FLASH_MODE_TORCH) {
                builder.set(CaptureRequest.CONTROL_AE_MODE, aeMode);
            } else {
                builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
                builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            }
            // Copies the preview crop so the still matches the current zoom.
            Rect cropRegion = requestBuilder.get(CaptureRequest.SCALER_CROP_REGION);
            if (cropRegion != null) {
                builder.set(CaptureRequest.SCALER_CROP_REGION, cropRegion);
            }
            // Example: quality 90 is written as 90; the default 0 writes nothing.
            byte quality = jpegQuality;
            if (quality > 0) {
                builder.set(CaptureRequest.JPEG_QUALITY, quality);
            }
        }
        return builder;
    }

    /**
     * Applied only with a live session; otherwise the index is not stored either.
     */
    @Override
    public void setExposureCompensation(int index) {
        if (isCameraOpened() && captureSession != null) {
            exposureCompensation = index;
            int compensation = computeExposureCompensation(index);
            requestBuilder.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, compensation);
            updateRepeatingRequest();
        }
    }

    @Override
    public int getExposureCompensation() {
        return exposureCompensation;
    }

    /**
     * Example with a range of -12..12: the width is 24 and divide is 100/24 = 4; index 50 gives
     * 50/4 - 12 = 0, index 100 gives 25 - 12 = 13, clamped to 12, and index 0 gives -12.
     */
    public final int computeExposureCompensation(int index) {
        // maps the 0..100 index onto the device's AE compensation range
        try {
            CameraCharacteristics chara = cameraManager.getCameraCharacteristics(cameraId);
            Range<Integer> range = chara.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
            int lower = range.getLower();
            int upper = range.getUpper();
            int width = upper - lower;
            if (width == 0) {
                return 0;
            }
            int divide = 100 / width;
            index = index / divide - upper;
            // Clamps the result into lower..upper.
            return index <= upper ? Math.max(index, lower) : upper;
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Leaves the request untouched when no range qualifies.
     */
    public final void applyFpsRange() {
        if (requestBuilder == null) {
            return;
        }
        Range<Integer> fpsRange = selectFpsRange();
        if (fpsRange != null) {
            requestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsRange);
        }
    }

    /**
     * Picks among the device fps ranges that are not fixed and do not exceed the target. Example
     * with target 30 and ranges [15,15], [7,30], [15,30], [24,60]: [15,15] is fixed, [24,60]
     * exceeds 30, [7,30] is taken first, and [15,30] is not as wide, so [7,30] wins.
     */
    public final Range<Integer> selectFpsRange() {

        int targetFps = captureParameterAdapter.frameRate;
        try {
            CameraCharacteristics chara = cameraManager.getCameraCharacteristics(cameraId);
            android.util.Range<Integer>[] ranges = chara.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
            if (ranges == null || ranges.length == 0) {
                Log.e(TAG, "Failed to get FPS ranges.");
                return null;
            }

            Range<Integer> lowerBound = null;

            for (Range<Integer> item : ranges) {
                int lower = item.getLower();
                int upper = item.getUpper();

                // some devices report fps scaled by 1000
                if (upper > 1000) {
                    // Example: [15000, 30000] becomes [15, 30] before the checks.
                    lower /= 1000;
                    upper /= 1000;
                }
                boolean invalid = false;
                {
                    invalid = (lower == upper);
                }
                {
                    if (lower < 0 || upper > targetFps) {
                        invalid = true;
                    }
                }

                if (invalid) {
                    /* fixed ranges and ranges above the target fps are skipped */
                    continue;
                }
                // The first valid range is kept unconditionally.
                if (lowerBound == null) {
                    lowerBound = Range.create(lower, upper);
                    continue;
                }

                /* prefer the higher upper bound, then the wider range */
                boolean prefered = upper >= lowerBound.getUpper()
                        && upper - lower >= lowerBound.getUpper() - lowerBound.getLower();
                // A later range wins only if its upper bound is at least as high and it is at
                // least as wide; on a full tie the later one replaces the earlier.
                if (prefered) {
                    lowerBound = Range.create(lower, upper);
                }
            }
            return lowerBound;
        } catch (Exception ex) {
            Log.e(TAG, "getOptimalFpsRange", ex);
        }
        return null;
    }

    /**
     * Returns quietly without an open device, a session or a builder, so setters may call it at
     * any time.
     */
    public final void startRepeatingPreview(CameraCaptureSession.CaptureCallback callback) {
        if (!isCameraOpened()) {
            return;
        }
        if (captureSession == null) {
            return;
        }
        if (requestBuilder == null) {
            return;
        }

        // Auto control mode is written on every send.
        requestBuilder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);

        try {
            captureSession.setRepeatingRequest(requestBuilder.build(), callback, cameraHandler);
        } catch (Exception e) {
            Log.e(TAG, "Failed to start camera preview because it couldn't access camera", e);
        }
    }


    /**
     * Computes the preview and picture frame descriptions for the active camera.
     */
    public final boolean configureStreamSizes() {
        // Returns false, skipping configuration, until characteristics exist. The preview size
        // must have been set through streamConfig; the picture size defaults to 1280x720.
        CharacteristicsReader cc = this.characteristicSet;
        if (cc == null) {
            return false;
        }
        Integer facing = cc.get(CameraCharacteristics.LENS_FACING);

        int[] previewSize = streamConfig.previewSize;

        int[] captureSize = streamConfig.pictureSize;
        {
            int width = 1280;
            int height = 720;
            if (captureSize == null) {
                captureSize = new int[]{width, height};
            }
        }

        // Display orientation comes from sensor orientation, facing and display rotation; the
        // buffer orientation shared by preview and picture is derived from it.
        final int displayDegree0 = CameraUtils.getDisplayOrientation(
                cc.get(CameraCharacteristics.SENSOR_ORIENTATION),
                facing,
                displayRotation
        );
        final int imageOrientation = CameraUtils.getPreviewBufferOrientation(facing, displayDegree0);

        OrientedSize preview = new OrientedSize();
        preview.width = previewSize[0];
        preview.height = previewSize[1];
        preview.orientation = imageOrientation;
        preview.previewSurfaceRotation = -displayRotation;
        previewImageDescription = preview;

        OrientedSize picture = new OrientedSize();
        if (captureSize != null) {
            picture.orientation = imageOrientation;
            picture.width = captureSize[0];
            picture.height = captureSize[1];
        } else {
            picture.width = 720;
            picture.height = 1280;
        }
        pictureImageDescription = picture;

        // The picture description reaches the JPEG listener through the camera thread;
        // notifyPreviewConfigured sends the preview description.
        if (cameraHandler != null) {
            cameraHandler.obtainMessage(MSG_UPDATE_CAPTURE_INFO, pictureImageDescription).sendToTarget();
        }
        return true;
    }

    /**
     * Needs requestBuilder. Picks the first AF mode from a preference list through findFirst, with
     * continuous video first when recording is hinted and continuous picture first otherwise, then
     * AUTO and OFF; without AF support OFF is written.
     */
    public void applyAfMode() {
        if (isAutoFocusActive() && characteristicSet != null) {
            boolean recordingHint = streamConfig.recordingHint;
            int afMode = CaptureResultUtil.findFirst(
                    characteristicSet,
                    CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES,
                    new int[]{
                            recordingHint ? CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO : CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE,
                            recordingHint ? CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE : CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO,
                            CaptureRequest.CONTROL_AF_MODE_AUTO,
                            CaptureRequest.CONTROL_AF_MODE_OFF
                    }
            );

            requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, afMode);
        }
        else {
            requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);
        }


    }

    /**
     * Always resets AE mode to ON and switches the torch through FLASH_MODE. The values are stored
     * even while the camera is closed and are applied when the next session starts.
     */
    @Override
    public void setFlashlight(boolean enable) {
        aeMode = CaptureRequest.CONTROL_AE_MODE_ON;
        if (enable) {
            flashMode = CaptureRequest.FLASH_MODE_TORCH;
        }
        else {
            flashMode = CaptureRequest.FLASH_MODE_OFF;
        }
        applyFlashAndAeMode();
        updateRepeatingRequest();

    }

    /**
     * Writes the stored modes into the preview request; the caller re-sends it.
     */
    public void applyFlashAndAeMode() {
        if (!isCameraOpened() || requestBuilder == null) {
            return;
        }
        requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, aeMode);
        requestBuilder.set(CaptureRequest.FLASH_MODE, flashMode);
    }

    @Override
    public boolean getFlashlight() {
        return flashMode == CaptureRequest.FLASH_MODE_TORCH;
    }

    /**
     * Success is reported as soon as a result arrives. If the session has changed since, nothing
     * else is touched; otherwise the trigger goes back to IDLE and an AF mode reset is scheduled.
     */
    public final void onAutoFocusResult(
            CameraCaptureSession session,
            CaptureRequest request,
            CaptureResult result,
            AutoFocusController.AutoFocusListener callback
    ) {

        callback.onAutoFocus(true, Camera2Impl.this);
        if (captureSession != session) {
            /*maybe close*/
            return;
        }
        requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
        updateRepeatingRequest();

        // Restore the AF mode after 1.5s
        if (focusResetTask == null) {
            focusResetTask = () -> {
                resetFocusState();
            };
        }
        // Each call posts one more delayed run; stopSession removes all pending runs of this
        // runnable.
        callbackHandler.postDelayed(focusResetTask, 1500L);
    }

    /**
     * Current zoom crop, or the full active array when no crop is set; requires requestBuilder.
     */
    public final Rect getActiveCropRegion() {
        Rect region = requestBuilder.get(CaptureRequest.SCALER_CROP_REGION);
        if (region == null) {
            try {
                region = cameraManager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);/*sensor active array dimensions*/
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
        return region;
    }

    /**
     * Records the start time and requests an unrotated JPEG; without a session nothing is
     * captured. The image comes back through imageAvailableListener.
     */
    @Override
    public void takePicture() {
        takePictureStartTime = android.os.SystemClock.elapsedRealtime();
        jpegOrientation = 0;
        if (previewSession != null) {
            previewSession.takePicture();
        }
        TLog.logi(TAG, "Camera takePicture");
    }

    /**
     * Same as takePicture(), but stamps the given orientation on the image.
     */
    @Override
    public void takePicture(int orientation) {
        jpegOrientation = orientation;
        if (previewSession != null) {
            previewSession.takePicture();
        }
        TLog.logi(TAG, "Camera takePicture");
    }

    @Override
    public void setPictureCaptureObserver(ImageCallback pictureCaptureObserver) {
        if (pictureObserver == pictureCaptureObserver) {
            return;
        }
        pictureObserver = pictureCaptureObserver;
    }

    @Override
    public void setRecordingHint(boolean hint) {
        streamConfig.recordingHint = hint;
    }

    /**
     * Moves session callbacks from cameraHandler to callbackHandler, where the closed flag decides
     * whether they still apply.
     */
    public class SessionCallback extends CameraCaptureSession.StateCallback {

        public boolean closed;

        @Override
        public void onConfigured(CameraCaptureSession session) {
            callbackHandler.post(() -> handleConfigured(session));
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession session) {
            callbackHandler.post(() -> handleConfigureFailed(session));
        }

        @Override
        public void onClosed(@NonNull CameraCaptureSession session) {
            callbackHandler.post(() -> onSessionClosed(session));
        }

        /**
         * Set by stopSession; later results of this callback are dropped.
         */
        public void cancel() {
            closed = true;
        }

        @Override
        public void onReady(CameraCaptureSession session) {
            super.onReady(session);
        }

        public final void handleConfigureFailed(CameraCaptureSession session) {
            if (closed) {
                return;
            }
            onSessionConfigureFailed(session);
        }

        /**
         * A session that finishes configuring after cancellation is closed at once, since nothing
         * else holds it.
         */
        public final void handleConfigured(CameraCaptureSession session) {
            if (closed) {
                session.close();
                return;
            }
            onSessionConfigured(session);
        }
    }

    /**
     * The single gate for session creation: it needs an open device, ready surfaces, a holder and
     * a valid surface; a failed check simply returns, and a later event tries again.
     */
    public final void doStartPreview() {
        if (!isCameraOpened() || !isPreviewReady()) {
            return;
        }
        if (previewHolder == null) {
            return;
        }

        Surface previewSurface = createPreviewSurface();
        if (previewSurface == null || !previewSurface.isValid()) {
            return;
        }

        // A failed request build stops here, and no session is created.
        boolean isSuc = configurePreviewRequest(previewSurface);
        if (isSuc) {
            createCaptureSession(previewSurface);
        }
        else {
            Log.e(TAG, "Preview Fail");
        }
    }


    /**
     * Clears the pending-open marker, publishes the device, informs the listener and configures
     * the streams, which also tries to start the preview.
     */
    public final void onCameraOpened(CameraDevice camera) {
        deviceCallback = null;
        cameraDevice = camera;
        stateListener.onOpen(this);

        configureDevice();

        DrabeLorStat.custom(TAG, "open_succeed", null);
    }

    /**
     * Announces the preview description to the holder's consumer, the camera thread and each
     * caller-side receiver, in that order.
     */
    public final void notifyPreviewConfigured() {
        if (previewHolder instanceof ImageDescriptorHolder) {
            Consumer<OrientedSize> consumer = ((ImageDescriptorHolder) previewHolder).getImageDescriptorConsumer();
            if (consumer != null) {
                consumer.accept(previewImageDescription);
            }
        }
        if (cameraHandler != null) {
            cameraHandler.obtainMessage(MSG_UPDATE_PREVIEW_INFO, previewImageDescription).sendToTarget();
        }
        for (PreviewListener receiver : previewReceivers) {
            receiver.onPreviewConfigure(previewImageDescription);
        }
    }

    public final boolean isCameraOpened() {
        return cameraDevice != null;
    }

    /**
     * Callbacks from a device other than the current one are ignored; the null case passes because
     * device callbacks clear cameraDevice before posting. Then a full teardown runs.
     */
    public final void onCameraDisconnected(CameraDevice device) {
        if (cameraDevice != null && cameraDevice != device) {
            /*ignore other device callbacks*/
            return;
        }
        device.close();
        closeCamera();
    }

    /**
     * Closes the device and reports the device's own error code through postError.
     */
    public final void onCameraError(CameraDevice device, int error) {
        TLog.loge(TAG, "device error " + error);
        if (cameraDevice != null && cameraDevice != device) {
            TLog.loge(TAG, "device error ignored");
            /*ignore other device callbacks*/
            return;
        }
        device.close();
        postError(error, new Exception("doDeviceError"));
    }

    /**
     * Clears state and tells the listener the stop is complete.
     */
    public final void onCameraClosed(CameraDevice device) {
        if (cameraDevice != null && cameraDevice != device) {
            /*ignore other device callbacks*/
            return;
        }
        // complete stop
        deviceCallback = null;
        cameraDevice = null;
        stateListener.onStop(this);
    }

    /**
     * Any throwable from session setup is tracked and posted as error 100, wrapped when it is not
     * an Exception.
     */
    public final void onSessionConfigured(CameraCaptureSession session) {
        try {
            startPreviewSession(session);
        } catch (Throwable e) {
            trackingSender.sendError(0, e);
            postError(100, e instanceof Exception ? (Exception) e : new Exception(e.getMessage()));
        }
    }

    /**
     * Clears the callback so a later stopSession has nothing to cancel; reported as open error
     * code 1.
     */
    public final void onSessionConfigureFailed(CameraCaptureSession session) {
        sessionCallback = null;
        postOpenError(new Exception("doConfigureFailed"));
    }

    /**
     * Only the close of the current session triggers cleanup; closes of replaced sessions are
     * ignored.
     */
    public final void onSessionClosed(CameraCaptureSession session) {
        if (captureSession != session) {
            return;
        }
        trackingSender.sendMessage("CAMERA2_SESSION_CLOSE");
        stopSession();
    }

    /**
     * Loops because both buffers may be filled; a failure to acquire ends the loop the same way an
     * empty reader does.
     */
    public final void onPreviewImageAvailable(ImageReader reader) {
        // drain all pending frames
        do {
            FrameBuffer<Image> frame = null;
            try {
                frame = previewReader.acquireNextImage();
            } catch (Exception e) {
                Log.e(TAG, "onImageAvailable", e);
            }

            if (frame == null) {
                break;
            }
            dispatchPreviewFrame(frame);
        } while (true);
    }

    /**
     * The caller's reference passes in: each receiver gets its own added reference before
     * delivery, and the dispatcher's reference is released at the end, so with no receivers the
     * frame is freed at once.
     */
    public final void dispatchPreviewFrame(@PassRef FrameBuffer<Image> frame) {
        if (previewFrameDescription != null) {
            frame.configure(previewFrameDescription);
        }
        // The loop walks the camera-thread snapshot, not previewReceivers.
        for (PreviewListener observer : pendingReceivers) {
            ((PoolFrame) frame).addRef();
            observer.onPreviewFrame(frame);

            // Startup timing is reported with the first frame that reaches a receiver, measured
            // from construction.
            if (firstFrameWaiting) {
                firstFrameWaiting = false;
                long now = android.os.SystemClock.elapsedRealtime();
                long cost = now - openRequestTime;
                DrabeLorStat.statCameraTime(openCost, surfaceTime, cost);
            }
        }
        ((PoolFrame) frame).release();
    }

    /**
     * Accepts the configured session. The helper is built with a supplier of still requests, the
     * stored AF, flash/AE and fps settings are applied to the fresh builder, the repeating request
     * starts, and then the listener and the receivers are notified.
     */
    public final void startPreviewSession(final CameraCaptureSession cameraCaptureSession) {
        sessionCallback = null;
        captureSession = cameraCaptureSession;
        previewSession = new CameraCaptureManager(
                requestBuilder,
                () -> createStillCaptureRequest(),
                captureSession,
                callbackHandler,
                cameraHandler,
                trackingSender
        );
        // Scene changes reset AE metering to the whole array.
        previewSession.setOnSceneChangeCallback((request, partialResult) -> onSceneChanged(request, partialResult));

        applyAfMode();
        applyFlashAndAeMode();
        applyFpsRange();

        updateRepeatingRequest();
        stateListener.onConfigure(this);
        notifyPreviewConfigured();
        stateListener.onPreviewStart(this);
    }

    /**
     * Clears any tap AE region and re-sends the request.
     */
    public final void onSceneChanged(CaptureRequest request, CaptureResult partialResult) {
        // resume ae regions
        applyAeMeteringRegion();

        updateRepeatingRequest();
    }

    /**
     * Raw AE and flash modes; stored and applied the same way as in setFlashlight(boolean).
     */
    @Override
    public void setFlashlight(int aeMode, int flashMode) {
        this.aeMode = aeMode;
        this.flashMode = flashMode;
        applyFlashAndAeMode();
        updateRepeatingRequest();
    }

    /**
     * Clamps the level to 1..max digital zoom and crops the active array around its center.
     * Example: a 4000x3000 array at 2x gives margins of 2000 and 1500; 1500 rounds down to 1496,
     * so the crop is Rect(1000, 748, 3000, 2252).
     */
    @Override
    public void zoom(float level) {
        if (isCameraOpened()) {
            CharacteristicsReader reader = this.characteristicSet;
            if (reader != null && requestBuilder != null) {
                float maxZoom = reader.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM).floatValue();
                Rect sensor = reader.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
                if (sensor == null) {
                    return;
                }
                if (level > maxZoom) {
                    level = maxZoom;
                }
                if (level < 1.0f) {
                    level = 1.0f;
                }
                zoomLevel = level;
                float scale = 1.0f / level;
                int cropWidth = sensor.width() - Math.round(sensor.width() * scale);
                int cropHeight = sensor.height() - Math.round(sensor.height() * scale);
                // centered crop, margins rounded down to a multiple of 8 before halving
                int left = (cropWidth - (cropWidth & 7)) / 2;
                int top = (cropHeight - (cropHeight & 7)) / 2;
                int right = sensor.width() - left;
                int bottom = sensor.height() - top;
                Rect cropRegion = new Rect(left, top, right, bottom);
                requestBuilder.set(CaptureRequest.SCALER_CROP_REGION, cropRegion);
                updateRepeatingRequest();
            }
        }
    }

    @Override
    public void zoom(boolean zoomIn) {
        if (isCameraOpened()) {
            CharacteristicsReader reader = this.characteristicSet;
            if (reader != null && requestBuilder != null) {
                float maxZoom = reader.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM).floatValue();
                Rect sensor = reader.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
                if (sensor == null) {
                    return;
                }
                // Steps by 0.05 and lands exactly on a bound when a step would pass it. Example:
                // with max 4.0, current 3.98 zooming in gives 4.0, and current 1.03 zooming out
                // gives 1.0; the crop is then built as in zoom(float).
                float step = 0.05f;
                if (zoomIn) {
                    float current = zoomLevel;
                    zoomLevel = current + (maxZoom - current <= 0.05f ? maxZoom - current : step);
                } else {
                    float current = zoomLevel;
                    zoomLevel = current - (current - 0.05f < 1.0f ? current - 1.0f : step);
                }
                float scale = 1.0f / zoomLevel;
                int cropWidth = sensor.width() - Math.round(sensor.width() * scale);
                int cropHeight = sensor.height() - Math.round(sensor.height() * scale);
                // centered crop, margins rounded down to a multiple of 8 before halving
                int left = (cropWidth - (cropWidth & 7)) / 2;
                int top = (cropHeight - (cropHeight & 7)) / 2;
                int right = sensor.width() - left;
                int bottom = sensor.height() - top;
                Rect cropRegion = new Rect(left, top, right, bottom);
                requestBuilder.set(CaptureRequest.SCALER_CROP_REGION, cropRegion);
                updateRepeatingRequest();
            }
        }
    }

    @Override
    public float getZoomLevel() {
        return zoomLevel;
    }

    /**
     * -1 without a live session; otherwise the value stored in the request, unboxed directly.
     */
    @Override
    public int getAntibandingMode() {
        if (isCameraOpened() && captureSession != null) {
            return requestBuilder.get(CaptureRequest.CONTROL_AE_ANTIBANDING_MODE).intValue();
        }
        return -1;
    }

    /**
     * Empty array when the characteristics cannot be read.
     */
    @Override
    public int[] getSupportAntibandingModes() {
        CameraCharacteristics chara = getCameraCharacteristics();
        if (chara != null) {
            return chara.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_ANTIBANDING_MODES);
        }
        return new int[0];
    }

    /**
     * Applied only with a live session.
     */
    @Override
    public void setAntibandingMode(int mode) {
        if (isCameraOpened() && captureSession != null) {
            requestBuilder.set(CaptureRequest.CONTROL_AE_ANTIBANDING_MODE, mode);
            updateRepeatingRequest();
        }
    }

    @Override
    public String toString() {
        return "Camera2";
    }

    /**
     * Device state callbacks; results are handled on the callback handler,
     * or directly when the camera is opened asynchronously.
     */
    public class DeviceCallback extends CameraDevice.StateCallback {

        /**
         * Set through cancel by closeCamera; a device that opens afterwards is closed instead of
         * kept.
         */
        public boolean closed;

        public void cancel() {
            closed = true;
        }

        /**
         * In async mode this already runs on cameraHandler and is handled in place; in sync mode
         * it is moved to callbackHandler.
         */
        @Override
        public void onOpened(CameraDevice camera) {
            Camera2Impl.this.openCost = android.os.SystemClock.elapsedRealtime() - openBeginTime;
            if (openAsync) {
                handleOpenSuccess(camera);
            }
            else {
                callbackHandler.post(() -> handleOpenSuccess(camera));
            }
        }

        /**
         * A device that arrives after cancellation is closed, on the async thread in async mode.
         */
        public final void handleOpenSuccess(CameraDevice camera) {
            if (closed) {
                if (openAsync) {
                    Handler cameraHandler = getCameraAsyncHandler();
                    cameraHandler.post(camera::close);
                }
                else {
                    camera.close();
                }
            }
            else {
                onCameraOpened(camera);
            }
        }

        @Override
        public void onClosed(CameraDevice device) {
            // Cleared at once on the delivering thread, so isCameraOpened turns false before the
            // posted handler runs.
            cameraDevice = null;
            callbackHandler.post(() -> handleClosed(device));
        }

        public final void handleClosed(CameraDevice camera) {
            if (closed) {
                return;
            }
            onCameraClosed(camera);
        }

        /**
         * Cleared immediately, then teardown runs on the async thread or on callbackHandler.
         */
        @Override
        public void onDisconnected(CameraDevice camera) {
            cameraDevice = null;
            if (openAsync) {
                Handler cameraAsyncHandler = getCameraAsyncHandler();
                cameraAsyncHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onCameraDisconnected(camera);
                    }
                });
            }
            else {
                callbackHandler.post(() -> onCameraDisconnected(camera));
            }
            trackingSender.sendMessage("CAMERA2_DEVICE_DISCONNECT");
        }

        /**
         * Reported to tracking and the log, then the device is cleared and the error handled on
         * callbackHandler.
         */
        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            TrackerRegistry.sendMessage("CAMERA2_DEVICE", Integer.toString(error), "id=%s", camera.getId());
            Log.e(TAG, "onError: " + camera.getId() + " (" + error + ")");
            cameraDevice = null;
            callbackHandler.post(() -> handleError(camera, error));
        }

        public final void handleError(CameraDevice camera, int error) {
            onCameraError(camera, error);
        }
    }

}
