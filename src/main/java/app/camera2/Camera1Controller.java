/*
 * Drives one camera device through an asynchronous open, configure and preview cycle, with results
 * arriving on the supplied Handler. start() and surfaceCreated() call openCameraIfNeeded, which
 * creates a DeviceCallback; onDeviceOpened stores the device and its characteristics, builds the
 * capture request, applies the buffered ParameterBuffer values and requests a session. The
 * SessionCallback then stores the session and sends the repeating request, and onActive marks
 * preview as started. The fields deviceLoader, cameraDevice, sessionCallback and captureSession
 * are shared by all of these steps, and stale callbacks are dropped by identity checks or closed
 * flags. Setting changes edit captureRequest and resend it as the repeating request.
 */
package app.camera2;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import androidx.core.math.MathUtils;

import app.camera.CameraBase;
import app.camera.CameraUtils;
import app.media3.ImageCallback;
import camera.AutoFocusController;
import camera.CameraPreviewFrameListener;
import camera.PreviewListener;
import com.taobao.tao.log.TLog;
import com.taobao.tixel.android.camera.CameraCharacteristicSet;
import com.taobao.tixel.api.android.camera.CaptureParameterSet;
import camera.CameraParameters;
import display.RotationUtils;
import app.log.Logger;
import app.media.OrientedSize;
import media.cover.DrabeLorStat;
import ui.UiThreadPoster;
import app.util.android.ArrayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SurfaceHolder.Callback methods set surfaceReady, and createSession refuses to run until it
 * is set.
 */
public class Camera1Controller extends CameraBase implements SurfaceHolder.Callback {
    public static final String TAG = "b";

    /**
     * The setters only store values; nothing reaches the device until commit() or the next
     * onDeviceOpened calls applyConfiguration. Format values are accepted but not kept.
     */
    public class ParameterBuffer implements CameraParameters {
        public int[] previewSize;
        public int[] pictureSize;
        /**
         * This is only the requested hint; applyConfiguration also turns it off when bit 8 of
         * features is set.
         */
        public boolean recordingHint = true;

        @Override
        public int[] getPictureSize() {
            return this.pictureSize;
        }

        @Override
        public void setPictureFormat(int value) {
        }

        @Override
        public void setPictureSize(int[] pictureSize) {
            this.pictureSize = pictureSize;
        }

        @Override
        public void setPreviewFormat(int value) {
        }

        @Override
        public void setPreviewSize(int[] previewSize) {
            this.previewSize = previewSize;
        }

        @Override
        public void setRecordingHint(boolean recordingHint) {
            this.recordingHint = recordingHint;
        }

        @Override
        public void commit() {
            // Without a capture request or characteristics no device is open, and the buffered
            // values are applied in onDeviceOpened instead.
            if (null == captureRequest || null == cameraCharacteristics) {
                // not attached
                return;
            }

            // The session is closed first; a new one is requested only when applyConfiguration
            // reports a changed recording hint or preview size.
            closeSession();
            if (applyConfiguration()) {
                createSession();
            }
        }
    }

    /**
     * One instance exists per open attempt, and deviceLoader holds it until the open finishes.
     * Callbacks compare themselves with deviceLoader by identity, so a superseded attempt cannot
     * change the current device. stopCamera sets closing so that a late open is undone.
     */
    public class DeviceCallback implements CameraDevice2.StateCallback {
        public final int cameraId;
        public boolean closing;

        public DeviceCallback(int cameraId) {
            this.cameraId = cameraId;
        }

        @Override
        public void onClosed(CameraDevice2 camera) {
            // If this loader is still pending, the device closed before onDeviceOpened took it, so
            // only the loader is cleared. Otherwise the device belonged to this controller and
            // onDeviceClosed handles it, ignoring devices that are not current.
            if (this == deviceLoader) {
                clearDeviceLoader(this);
            } else {
                onDeviceClosed(camera);
            }
        }

        @Override
        public void onError(CameraDevice2 camera, int error, Exception exception) {
            // After stopCamera no error is reported; the loader is just released.
            if (closing) {
                clearDeviceLoader(this);
            } else {
                onDeviceError(this, camera, error, exception);
            }
        }

        @Override
        public void onOpened(CameraDevice2 camera) {
            // A device that opens after stopCamera is closed at once. Its onClosed then finds this
            // loader still in deviceLoader and calls clearDeviceLoader, which reopens if still
            // started. This is how switchCamera reaches the new id while an open is pending.
            if (closing) {
                camera.close();
            } else {
                onDeviceOpened(this, camera);
            }
        }

        public void markClosing() {
            closing = true;
        }

        public void openCamera2() {
            // Passing the handler makes every device callback run on that thread.
            cameraManager.openCamera(cameraId, this, handler);
        }
    }

    /**
     * closeSession sets closed, so callbacks from a session that was abandoned are ignored. A
     * session configured after that point is closed rather than adopted.
     */
    public class SessionCallback implements PreviewSession.StateCallback {
        public boolean closed;

        @Override
        public void onActive(PreviewSession session) {
            if (this.closed) {
                return;
            }

            // This also runs after each repeating-request update becomes active, which sets
            // repeating again.
            onPreviewStarted();
        }

        @Override
        public void onClosed(PreviewSession session) {
        }

        @Override
        public void onConfigured(PreviewSession session) {
            if (this.closed) {
                // A late session is closed here because closeSession has already dropped its
                // reference.
                session.close();
                return;
            }

            onSessionConfigured(session);
        }

        @Override
        public void onConfigureFailed(PreviewSession session, Exception exception) {
        }

        public void close() {
            this.closed = true;
        }
    }

    /**
     * Without a capture request, reads return 0 and writes return false. Keys other than 0 and 1
     * behave the same way.
     */
    public class ParameterSetAdapter implements CaptureParameterSet {
        // key 0: JPEG quality, key 1: frame rate scale
        @Override
        public int getInteger(int misc) {
            if (null == captureRequest) {
                return 0;
            }

            switch (misc) {
                case 0:
                    return captureRequest.jpegQuality;
                case 1:
                    return frameRateScale;
            }

            return 0;
        }

        @Override
        public boolean setInteger(int misc, int value) {
            if (null == captureRequest) {
                return false;
            }

            switch (misc) {
                case 0:
                    captureRequest.setJpegQuality(value);
                    updateRepeatingRequest();
                    return true;
                case 1:
                    // The new scale caps the frame-rate search in chooseFpsRange at value * 1000.
                    // For example, 24 limits ranges to a maximum of 24000.
                    frameRateScale = value;
                    captureRequest.setPreviewFrameRateRange(chooseFpsRange());
                    updateRepeatingRequest();
                    return true;
            }

            return false;
        }
    }

    /**
     * -1 fails isValidCameraId, so start() opens nothing until setFacing or switchCamera picks an
     * index.
     */
    public int cameraId = -1;
    public final CameraManager2 cameraManager = new CameraManager2();

    public final AutoFocusController.CameraStateListener listener;
    public List<PreviewListener> previewReceivers = new ArrayList<>();
    public Handler handler;

    public SurfaceHolder surfaceHolder;
    /**
     * Multiplied by 1000 in chooseFpsRange. The default 30 gives a cap of 30000.
     */
    public int frameRateScale = 30;
    /**
     * Set only by surfaceCreated and cleared by surfaceDestroyed or by a holder swap in
     * addOutputTarget.
     */
    public boolean surfaceReady;
    public boolean started;
    /**
     * Cleared by closeSession and set again by the first onActive of the next session, so
     * listener.onPreviewStart fires once per session.
     */
    public boolean previewStarted;
    /**
     * Cleared whenever a repeating request is sent and set by onActive. Settings with
     * isRepeatingActive checks therefore skip the resend while a send is still pending; the change
     * remains in captureRequest for the next build.
     */
    public boolean repeating;
    public OrientedSize previewDescription = new OrientedSize();
    public OrientedSize pictureDescription = new OrientedSize();

    public ImageCallback pictureObserver;

    public final ParameterSetAdapter parameterSet = new ParameterSetAdapter();
    /**
     * Bit 8 disables the recording hint in applyConfiguration.
     */
    public final int features;

    // current device info
    public CameraDeviceInfo cameraCharacteristics;

    // configured stream parameters
    public final ParameterBuffer streamConfiguration = new ParameterBuffer();

    // configured capture request
    public CameraSettings.Builder captureRequest;

    // current session
    public PreviewSession captureSession;

    // device loader
    public DeviceCallback deviceLoader;

    /**
     * applyConfiguration post-concatenates the preview display transform onto this matrix rather
     * than building a new one.
     */
    public final Matrix previewMatrix = new Matrix();
    /**
     * Non-null from the createSession request until closeSession. This blocks a second session
     * request while one is pending or live.
     */
    public Camera1Controller.SessionCallback sessionCallback;
    /**
     * Stored in degrees, as converted by RotationUtils, for the orientation math in
     * applyConfiguration and toFocusArea.
     */
    public int displayRotation;
    /**
     * Set in onDeviceOpened and cleared only in onDeviceClosed, so it stays set while an
     * asynchronous close is still in progress.
     */
    public CameraDevice2 cameraDevice;

    public Camera1Controller(AutoFocusController.CameraStateListener listener, Handler handler, int features) {
        this.listener = listener;
        this.handler = handler;
        this.features = features;
    }

    @Override
    public void addCameraPreviewFrameListener(CameraPreviewFrameListener listener) {
    }

    /**
     * Null and duplicate receivers are ignored. When a device is open and other receivers were
     * already present, the new list is handed to the device without rebuilding the session. For
     * the first receiver, or with no device, the session is rebuilt so its outputs include preview
     * frames. For example, adding a second receiver to an open camera only calls
     * setPreviewReceivers.
     */
    @Override
    public void addCameraPreviewReceiver(PreviewListener receiver) {
        if (null == receiver) {
            return;
        }

        if (previewReceivers.contains(receiver)) {
            // idempotent
            return;
        }

        previewReceivers.add(receiver);

        if (null != this.cameraDevice && 1 != previewReceivers.size()) {
            this.cameraDevice.setPreviewReceivers(previewReceivers);
        } else {
            closeSession();
            createSession();
        }
    }

    @Override
    public void addOutputTarget(SurfaceHolder holder) {
        // Readiness belonged to the old holder; the new one must report surfaceCreated before a
        // session can be created.
        if (this.surfaceHolder != null) {
            this.surfaceHolder.removeCallback(this);
            this.surfaceReady = false;
        }

        this.surfaceHolder = holder;

        if (null != this.surfaceHolder) {
            this.surfaceHolder.addCallback(this);
        }
    }

    @Override
    public void autoFocus(float x, float y, float size, AutoFocusController.AutoFocusListener autoFocusListener) {
        // With no device opened yet there is nothing to focus, so failure is reported at once.
        if (null == cameraCharacteristics) {
            autoFocusListener.onAutoFocus(false, this);
            return;
        }

        Rect area = toFocusArea(x, y, size);
        // The weight is passed to Camera.Area; one area is used per request.
        int weight = 1000;
        startAutoFocus(area, weight, autoFocusListener);
    }

    @Override
    public CameraCharacteristicSet getActiveCameraCharacteristicSet() {
        return cameraCharacteristics;
    }

    @Override
    public CameraParameters getActiveStreamConfiguration() {
        return this.streamConfiguration;
    }

    @Override
    public int getAntibandingMode() {
        return this.captureRequest.antibanding;
    }

    @Override
    public CaptureParameterSet getCaptureParameterSetAdapter() {
        return this.parameterSet;
    }

    /**
     * Maps the device's exposure range onto 0..100 and returns 50 when preview is not running or
     * the range is empty. For example, min -12, max 12 and a stored 6 give (6 + 12) * 100 / 24 =
     * 75.
     */
    @Override
    public int getExposureCompensation() {
        if (!this.isPreviewReady() || null == this.cameraDevice) {
            return 50;
        }

        int max = this.cameraDevice.getMaxExposureCompensation();
        int min = this.cameraDevice.getMinExposureCompensation();

        int d = max - min;
        if (d <= 0) {
            return 50;
        }

        int expectedValue = this.captureRequest.exposureCompensation;
        int v = expectedValue - min;
        return v * 100 / d;
    }

    @Override
    public int getFacing() {
        // An invalid id or a failing characteristics query returns 0, which hasFrontFacingCamera
        // also treats as the front-facing value.
        if (!this.isValidCameraId()) {
            Logger.fw(TAG, "invalid camera id: %d", this.cameraId);
            return 0;
        }

        CameraDeviceInfo characteristics;
        try {
            characteristics = this.cameraManager.getCameraCharacteristics(this.cameraId);
        } catch (Exception ex) {
            Logger.e(TAG, "camera service may have died", ex);
            return 0;
        }

        return characteristics.lensFacing;
    }

    @Override
    public boolean getFlashlight() {
        if (null == this.captureRequest) {
            return false;
        }

        // Only flash modes 2, 3 and 5 count as lit; any other mode reads as off.
        switch (this.captureRequest.getFlashMode()) {
            case 2:
            case 3:
            case 5:
                return true;
        }

        return false;
    }

    @Override
    public OrientedSize getPictureImageDescription() {
        return this.pictureDescription;
    }

    @Override
    public OrientedSize getPreviewImageDescription() {
        return this.previewDescription;
    }

    @Override
    public int[] getSupportAntibandingModes() {
        // Returns an empty array rather than null while no device is open.
        return null != cameraCharacteristics ? cameraCharacteristics.supportedAntibandingList : new int[0];
    }

    @Override
    public float getZoomLevel() {
        // Reports 1.0 until preview has started; after that, the value stored in the capture
        // request is returned.
        if (!isPreviewReady()) {
            return 1.0f;
        }

        return this.captureRequest.zoom;
    }

    @Override
    public boolean hasFrontFacingCamera() {
        // Devices whose characteristics cannot be read are skipped, not counted as front-facing.
        int cameraCount = this.cameraManager.getDeviceCount();
        for (int i = 0; i < cameraCount; i++) {
            CameraDeviceInfo characteristics;
            try {
                characteristics = this.cameraManager.getCameraCharacteristics(i);
            } catch (Exception ex) {
                Logger.e(TAG, "camera service may have died", ex);
                continue;
            }

            // lens facing 0 is the front camera
            if (0 == characteristics.lensFacing) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean isAutoFocusActive() {
        if (null == captureSession) {
            return false;
        }

        // Focus modes 1, 3 and 4 count as active, but only while a session exists.
        switch (captureRequest.getFocusMode()) {
            case 1:
            case 3:
            case 4:
                return true;
        }

        return false;
    }

    @Override
    public void removeCameraPreviewFrameListener(CameraPreviewFrameListener listener) {
    }

    @Override
    public void removeCameraPreviewReceiver(PreviewListener receiver) {
        // The device list is pushed only if something was removed. The session is not rebuilt,
        // even when the list becomes empty.
        if (this.previewReceivers.remove(receiver)) {
            if (null != this.cameraDevice) {
                this.cameraDevice.setPreviewReceivers(previewReceivers);
            }
        }
    }

    @Override
    public void setAntibandingMode(int mode) {
        // Ignored until preview has started. Otherwise the mode is stored and resent only if the
        // previous repeating request is active; otherwise the next build picks it up.
        if (!this.isPreviewReady() || null == this.cameraDevice) {
            return;
        }

        this.captureRequest.antibanding = mode;

        if (this.isRepeatingActive()) {
            this.updateRepeatingRequest();
        }
    }

    @Override
    public void setDisplayRotation(int rotation) {
        this.displayRotation = RotationUtils.getRotationDegrees(rotation);
    }

    @Override
    public void setExposureCompensation(int value) {
        if (!this.isPreviewReady() || null == this.cameraDevice) {
            return;
        }

        int max = this.cameraDevice.getMaxExposureCompensation();
        int min = this.cameraDevice.getMinExposureCompensation();
        // Inverse of getExposureCompensation, using integer truncation. For example, min -12, max
        // 12 and value 75 give -12 + 75 * 24 / 100 = 6.
        int actualValue = min + value * (max - min) / 100;

        this.captureRequest.exposureCompensation = actualValue;

        if (this.isRepeatingActive()) {
            this.updateRepeatingRequest();
        }
    }

    @Override
    public void setFacing(int facing) {
        // If several devices match, the last matching index wins. With no match the id is
        // unchanged, and switchCamera returns without doing anything.
        int newCameraId = this.cameraId;
        int cameraCount = this.cameraManager.getDeviceCount();
        for (int i = 0; i < cameraCount; i++) {
            CameraDeviceInfo characteristics;
            try {
                characteristics = this.cameraManager.getCameraCharacteristics(i);
            } catch (Exception ex) {
                Logger.e(TAG, "camera service may have died", ex);
                continue;
            }

            if (characteristics.lensFacing == facing) {
                newCameraId = i;
            }
        }

        this.switchCamera(newCameraId);
    }

    @Override
    public void setFlashlight(int flashlightMode, int degrade) {
        // A session exists only after onDeviceOpened, so cameraDevice is non-null below.
        if (null == this.captureSession) {
            return;
        }

        int mode = 0;
        int[] supportedModes = this.cameraDevice.getCameraInfo().supportedFlashModeList;

        // Each requested mode tries its candidates in the listed order against the supported list.
        // The default case picks a lit mode only when degrade is 2; otherwise it stays 0.
        switch (flashlightMode) {
            case 2:
                mode = CameraUtils.findFirst(supportedModes, 4, 5, 3, 2, 0);
                break;
            case 3:
                mode = CameraUtils.findFirst(supportedModes, 3, 2, 5, 4, 0);
                break;
            case 4:
                mode = CameraUtils.findFirst(supportedModes, 5, 4, 3, 2, 0);
                break;
            default:
                if (degrade == 2) {
                    mode = CameraUtils.findFirst(supportedModes, 2, 3, 5, 4, 0);
                }
                break;
        }

        this.captureRequest.setFlashMode(mode);
        this.updateRepeatingRequest();
    }

    @Override
    public void setFlashlight(boolean enabled) {
        if (null == this.captureSession) {
            return;
        }

        int mode = 0;
        int[] supportedModes = this.cameraDevice.getCameraInfo().supportedFlashModeList;
        if (enabled) {
            // Disabled keeps mode 0; enabled tries 2, 5, 3 and 0 in that order against the
            // supported list.
            mode = CameraUtils.findFirst(supportedModes, 2, 5, 3, 0);
        }

        this.captureRequest.setFlashMode(mode);
        this.updateRepeatingRequest();
    }

    @Override
    public void setPictureCaptureObserver(ImageCallback observer) {
        if (this.pictureObserver == observer) {
            return;
        }

        // The picture output is part of the session configuration, so any change of observer
        // rebuilds the session.
        this.pictureObserver = observer;

        this.closeSession();
        this.createSession();
    }

    @Override
    public void setPreviewCaptureObserver(PreviewListener observer) {
        if (null == observer) {
            return;
        }

        // Nothing changes if this observer is already the only receiver.
        if (1 == this.previewReceivers.size() && this.previewReceivers.contains(observer)) {
            return;
        }

        // When receivers were already present, the open device can swap them in place. An empty
        // list means the session had no preview output, so it is rebuilt. For example, replacing
        // two receivers with one only calls setPreviewReceivers.
        boolean hasSingleSurface = !this.previewReceivers.isEmpty();
        this.previewReceivers.clear();
        this.previewReceivers.add(observer);

        if (null != cameraDevice && hasSingleSurface) {
            cameraDevice.setPreviewReceivers(previewReceivers);
        } else {
            closeSession();
            createSession();
        }
    }

    @Override
    public void setRecordingHint(boolean recordingHint) {
        // Buffered only; it takes effect at the next commit() or device open.
        this.streamConfiguration.recordingHint = recordingHint;
    }

    @Override
    public void start() {
        // Must be set before openCameraIfNeeded, which returns early while started is false.
        this.started = true;
        this.openCameraIfNeeded();
    }

    @Override
    public void startPreview() {
    }

    @Override
    public void stop() {
        // Cleared first so that openCameraIfNeeded, called from the close callbacks, does not
        // reopen the device.
        this.started = false;
        this.stopCamera();
    }

    @Override
    public void stopPreview() {
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        this.surfaceReady = true;
        this.openCameraIfNeeded();
        // This succeeds only if the device is already open. If the open is still pending,
        // onDeviceOpened creates the session later.
        this.createSession();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        this.surfaceReady = false;
        // The device stays open; the next surfaceCreated builds a new session on it.
        this.closeSession();
    }

    @Override
    public void takePicture() {
        if (null == this.captureSession) {
            Logger.e(TAG, "no active session");
            return;
        }

        // Orientation 0 is written into the request and stays there for later repeating requests
        // too.
        this.captureRequest.setDeviceOrientation(0);
        this.captureSession.capture(this.captureRequest.build());
        TLog.logi(TAG, "Camera takePicture");
    }

    @Override
    public void takePicture(int jpegOrientation) {
        if (null == this.captureSession) {
            Logger.e(TAG, "no active session");
            return;
        }

        // The orientation remains set in captureRequest, so later builds carry it as well.
        this.captureRequest.setDeviceOrientation(jpegOrientation);
        this.captureSession.capture(this.captureRequest.build());
        TLog.logi(TAG, "Camera takePicture");
    }

    @Override
    public void zoom(float level) {
        if (!this.isPreviewReady()) {
            return;
        }

        // The value is clamped to [0, getMaxZoom()] and then truncated. For example, level 2.7
        // with a maximum of 10 gives 2.
        int zoomLevel = (int) MathUtils.clamp(level, 0.0f, this.getMaxZoom());
        this.captureRequest.setZoom(zoomLevel);

        if (this.isRepeatingActive()) {
            this.updateRepeatingRequest();
        }
    }

    @Override
    public void zoom(boolean zoomIn) {
        if (!this.isPreviewReady()) {
            return;
        }

        int delta = zoomIn ? 1 : -1;

        int zoomLevel = this.captureRequest.getZoom();
        // Steps one zoom index at a time and stops at 0 or at the device maximum.
        zoomLevel = MathUtils.clamp(zoomLevel + delta, 0, this.getMaxZoom());

        this.captureRequest.setZoom(zoomLevel);

        if (this.isRepeatingActive()) {
            this.updateRepeatingRequest();
        }
    }

    /**
     * Needs an open device, no pending session and a ready surface. Each caller simply retries
     * later, and whichever event completes the set creates the session. The callback is stored
     * before the request so that closeSession can mark it closed even before configuration
     * finishes.
     */
    public final void createSession() {
        if (null == this.cameraDevice) {
            return;
        }

        if (null != this.sessionCallback) {
            return;
        }

        if (!this.surfaceReady) {
            return;
        }

        this.sessionCallback = new SessionCallback();
        this.cameraDevice.createCaptureSession(surfaceHolder, previewReceivers, pictureObserver, this.sessionCallback, this.handler);
    }

    /**
     * The area coordinates must already be in the range -1000..1000 produced by toFocusArea. The
     * session's result is forwarded through onAutoFocusResult with this controller as the source.
     */
    public final void startAutoFocus(Rect regionRect, int weight, AutoFocusController.AutoFocusListener autoFocusListener) {
        if (null == captureSession) {
            autoFocusListener.onAutoFocus(false, this);
            return;
        }

        Camera.Area area = new Camera.Area(regionRect, weight);
        captureSession.autoFocus(area, (result, camera) -> onAutoFocusResult(autoFocusListener, result, camera));
    }

    /**
     * Maps a point in 0..1 view space to a square in the -1000..1000 area space, mirroring for
     * front-facing lens 0 and rotating by the display orientation about the centre. It requires
     * cameraCharacteristics. For example, (0.5, 0.5) with size 1 stays at the centre and gives
     * (-150, -150, 150, 150). A front-facing (1, 0) with orientation 0 mirrors to (0, 0), giving a
     * centre of (-1000, -1000), clamped to (-1000, -1000, -850, -850).
     */
    public final Rect toFocusArea(float x, float y, float size) {
        final float FOCUS_REGION_SIZE = 300;
        final int MATRIX_AREA_SIZE = 2000;

        int focusSize = (int) (FOCUS_REGION_SIZE * size);

        float[] points = new float[2];
        points[0] = x;
        points[1] = y;

        int displayOrientation = CameraUtils.getDisplayOrientation(cameraCharacteristics.sensorOrientation, cameraCharacteristics.lensFacing, displayRotation);

        // mirror horizontally for the front camera
        Matrix matrix = new Matrix();
        matrix.setScale((0 == cameraCharacteristics.lensFacing) ? -1 : 1, 1, 0.5f, 0.5f);
        matrix.postRotate(-displayOrientation, 0.5f, 0.5f);
        matrix.mapPoints(points);

        int centerX = (int) (points[0] * MATRIX_AREA_SIZE - MATRIX_AREA_SIZE / 2);
        int centerY = (int) (points[1] * MATRIX_AREA_SIZE - MATRIX_AREA_SIZE / 2);

        int halfFocusSize = focusSize / 2;

        RectF rectF = new RectF(
                clamp(centerX - halfFocusSize, -MATRIX_AREA_SIZE / 2, MATRIX_AREA_SIZE / 2),
                clamp(centerY - halfFocusSize, -MATRIX_AREA_SIZE / 2, MATRIX_AREA_SIZE / 2),
                clamp(centerX + halfFocusSize, -MATRIX_AREA_SIZE / 2, MATRIX_AREA_SIZE / 2),
                clamp(centerY + halfFocusSize, -MATRIX_AREA_SIZE / 2, MATRIX_AREA_SIZE / 2)
        );

        return new Rect(
                Math.round(rectF.left),
                Math.round(rectF.top),
                Math.round(rectF.right),
                Math.round(rectF.bottom)
        );
    }

    /**
     * The flags are reset before closing so that isPreviewReady and isRepeatingActive turn false
     * at once. Closing the callback makes a session that is still being configured close itself on
     * arrival.
     */
    public final void closeSession() {
        this.repeating = false;
        this.previewStarted = false;

        if (null != this.captureSession) {
            this.captureSession.close();
            this.captureSession = null;
        }

        if (null != this.sessionCallback) {
            this.sessionCallback.close();
            this.sessionCallback = null;
        }
    }

    /**
     * The device field is not cleared here. That happens in onDeviceClosed when the close
     * completes, and that call also notifies the listener.
     */
    public final void stopCamera() {
        this.closeSession();
        if (this.deviceLoader != null) {
            this.deviceLoader.markClosing();
        }

        if (null != this.cameraDevice) {
            this.cameraDevice.close();
        }
        TLog.logi(TAG, "Camera stop");
    }

    /**
     * If the old device closes asynchronously, openCameraIfNeeded returns early because
     * cameraDevice is still set. The reopen with the new id then comes from onDeviceClosed or
     * clearDeviceLoader.
     */
    public final void switchCamera(int cameraId) {
        if (this.cameraId == cameraId) {
            return;
        }

        this.stopCamera();
        this.cameraId = cameraId;
        this.openCameraIfNeeded();
    }

    /**
     * This is the only place an open starts. It does nothing while an open is pending, a device is
     * held, the controller is stopped or the id is out of range.
     */
    public final void openCameraIfNeeded() {
        if (this.deviceLoader != null) {
            return;
        }

        if (null != this.cameraDevice) {
            return;
        }

        if (!this.started) {
            return;
        }

        if (!this.isValidCameraId()) {
            Logger.fe(TAG, "invalid camera id: %d", this.cameraId);
            return;
        }

        this.deviceLoader = new DeviceCallback(this.cameraId);
        this.deviceLoader.openCamera2();
        TLog.logi(TAG, "Camera start");
    }

    public final void onDeviceOpened(DeviceCallback loader, CameraDevice2 cameraDevice) {
        try {
            // Characteristics are loaded before the device is adopted. If they cannot be read, the
            // open is reported through onDeviceError with code 0, while deviceLoader still equals
            // loader, and the device is closed.
            this.cameraCharacteristics = this.cameraManager.getCameraCharacteristics(cameraDevice.id);
        } catch (Exception ex) {
            this.onDeviceError(loader, cameraDevice, 0, ex);
            cameraDevice.close();
            return;
        }

        this.cameraDevice = cameraDevice;
        this.deviceLoader = null;

        // The request must exist before listener.onOpen, so a commit() made from that callback
        // applies directly. applyConfiguration's result is ignored here because no session exists
        // yet.
        this.captureRequest = this.cameraDevice.createCaptureRequest();
        this.listener.onOpen(this);
        this.applyConfiguration();

        this.createSession();
        DrabeLorStat.custom(TAG, "open_succeed", null);
    }

    public final void onDeviceClosed(CameraDevice2 cameraDevice) {
        // A close from a device that is no longer current leaves state untouched.
        if (this.cameraDevice != cameraDevice) {
            return;
        }

        this.cameraDevice = null;
        this.cameraCharacteristics = null;

        this.listener.onStop(this);

        // If the controller is still started, as it is after switchCamera, the camera for the
        // current id is opened here.
        this.openCameraIfNeeded();
    }

    public final void clearDeviceLoader(DeviceCallback loader) {
        if (loader != this.deviceLoader) {
            return;
        }

        // Releasing the loader lets openCameraIfNeeded start a new attempt, for example for an id
        // chosen while the previous attempt was pending.
        this.deviceLoader = null;

        this.openCameraIfNeeded();
    }

    public final void onDeviceError(DeviceCallback loader, CameraDevice2 cameraDevice, int error, Exception exp) {
        if (this.deviceLoader != loader) {
            Logger.e(TAG, "unexpected device loader, device error ignored");
            return;
        }

        this.deviceLoader = null;

        // The listener is called on the UI thread. error and exp are captured, and the failure is
        // also recorded with its code and message.
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                Camera1Controller.this.listener.onError(Camera1Controller.this, error, exp);
                Map<String, String> map = new HashMap<>();
                map.put("errorCode", String.valueOf(error));
                map.put("errorMsg", exp != null ? exp.getMessage() : "");
                DrabeLorStat.custom(TAG, "open_fail", map);
            }
        });

    }

    public final void onSessionConfigured(PreviewSession captureSession) {
        this.captureSession = captureSession;
        // The session is adopted first because resumeRepeating needs it.
        this.resumeRepeating();
    }

    public final void onPreviewStarted() {
        this.repeating = true;

        if (!this.previewStarted) {
            this.previewStarted = true;

            // Fired once per session: later onActive calls only set repeating.
            this.listener.onPreviewStart(this);
        }
    }


    /**
     * Returns the widest usable range under the cap of frameRateScale * 1000. Fixed ranges,
     * negative minimums and maximums above the cap are skipped. A candidate replaces the current
     * choice only if its maximum is not lower and its width is not smaller, and ties go to the
     * later entry. For example, with a cap of 30000, [15000,30000], [7000,30000] and [30000,30000]
     * yield [7000,30000]. Returns null if there is no list, no candidate or an exception.
     */
    public final int[] chooseFpsRange() {
        final int maxFps = this.frameRateScale * 1000;

        try {
            int[][] availableFpsRange = this.cameraDevice.getCameraInfo().supportedPreviewFrameRateRangeList;
            if (availableFpsRange == null || availableFpsRange.length == 0) {
                Logger.e(TAG, "Failed to get FPS ranges.");
                return null;
            }

            int[] chosenFpsRange = null;

            for (int[] range : availableFpsRange) {
                int minFps = range[0];
                int ff = range[1];

                if (minFps == ff || minFps < 0 || ff > maxFps) {
                    continue;
                }

                if (chosenFpsRange != null) {
                    if (ff < chosenFpsRange[1]) {
                        continue;
                    }

                    if ((ff - minFps) < (chosenFpsRange[1] - chosenFpsRange[0])) {
                        continue;
                    }
                }

                chosenFpsRange = range;
            }

            return chosenFpsRange;
        } catch (Exception ex) {
            Logger.e(TAG, "", ex);
            return null;
        }
    }

    public final int getMaxZoom() {
        if (null == cameraCharacteristics) {
            return 0;
        }

        int[] size = this.captureRequest.getPreviewSize();
        // The zoom limit is looked up by the identity index of the request's preview size array
        // within the supported list.
        int index = ArrayUtils.indexOfByIdentity(this.cameraCharacteristics.supportedPreviewSizeList, size);

        return this.cameraCharacteristics.maxZoomList[index];
    }

    /**
     * Requires both captureRequest and cameraCharacteristics. Returns true only when the recording
     * hint or the preview size changed. Focus mode, picture size, orientation and the descriptions
     * are updated every time but do not count as changes.
     */
    public final boolean applyConfiguration() {
        boolean needUpdate = false;
        // feature flag 8 turns the recording hint off
        boolean recordingHint = this.streamConfiguration.recordingHint && (8 & this.features) == 0;

        if (this.captureRequest.getRecordingHint() != recordingHint) {
            this.captureRequest.setRecordingHint(recordingHint);
            needUpdate = true;
        }

        int focusMode;
        if (recordingHint) {
            // With the hint, focus mode 3 is preferred over 4; without it, 4 is preferred over 3.
            // The device default is last.
            focusMode = CameraUtils.findFirst(cameraCharacteristics.supportedFocusModeList, 3, 4, cameraCharacteristics.defaultFocusMode);
        } else {
            focusMode = CameraUtils.findFirst(cameraCharacteristics.supportedFocusModeList, 4, 3, cameraCharacteristics.defaultFocusMode);
        }

        this.captureRequest.setFocusMode(focusMode);

        int[] previewSize = this.streamConfiguration.previewSize;
        if (null == previewSize) {
            // Without a buffered size, the request's current size is kept, so the size check below
            // finds no change.
            previewSize = this.captureRequest.getPreviewSize();
        }

        if (CameraUtils.isSizeChanged(this.captureRequest.getPreviewSize(), previewSize)) {
            this.captureRequest.setPreviewSize(previewSize);
            needUpdate = true;
        }

        int[] pictureSize = this.streamConfiguration.pictureSize;
        if (null != pictureSize) {
            this.captureRequest.setPictureSize(pictureSize);
        }

        final int displayOrientation = CameraUtils.getDisplayOrientation(this.cameraCharacteristics.sensorOrientation, this.cameraCharacteristics.lensFacing, this.displayRotation);

        this.captureRequest.setDisplayOrientation(displayOrientation);

        int previewWidth = previewSize[0];
        int previewHeight = previewSize[1];

        // update preview matrix
        CameraUtils.postConcatPreviewDisplayMatrix(this.previewMatrix, previewWidth, previewHeight, this.cameraCharacteristics.sensorOrientation, this.cameraCharacteristics.lensFacing, this.displayRotation);

        int bufferOrientation = CameraUtils.getPreviewBufferOrientation(this.cameraCharacteristics.lensFacing, displayOrientation);

        OrientedSize previewDesc = new OrientedSize();
        previewDesc.width = previewWidth;
        previewDesc.height = previewHeight;
        previewDesc.orientation = bufferOrientation;
        previewDesc.previewSurfaceRotation = 0;

        // A new object replaces the old description, so references returned earlier keep the
        // previous values.
        this.previewDescription = previewDesc;

        OrientedSize pictureDesc = new OrientedSize();
        // Without a picture size, the description keeps its default fields.
        if (null != pictureSize) {
            pictureDesc.orientation = bufferOrientation;
            pictureDesc.width = pictureSize[0];
            pictureDesc.height = pictureSize[1];
        } else {
            Logger.i(TAG, "picture output disabled");
        }
        this.pictureDescription = pictureDesc;

        this.listener.onConfigure(this);

        return needUpdate;
    }

    /**
     * Bounds are checked against max first, so min > max returns max.
     */
    public static int clamp(int value, int min, int max) {
        return (value > max) ? max : ((value < min) ? min : value);
    }

    private void onAutoFocusResult(AutoFocusController.AutoFocusListener autoFocusListener, boolean result, Camera camera) {
        autoFocusListener.onAutoFocus(result, this);
    }

    public final void updateRepeatingRequest() {
        if (null == this.captureSession) {
            return;
        }

        // repeating stays false until onActive confirms the new request, which delays resends from
        // the isRepeatingActive checks.
        this.repeating = false;
        this.captureSession.setRepeatingRequest(this.captureRequest.build());
    }

    public final void resumeRepeating() {
        if (null == this.captureSession) {
            return;
        }

        // Same steps as updateRepeatingRequest; it is called after a session is configured.
        this.repeating = false;
        this.captureSession.setRepeatingRequest(this.captureRequest.build());
    }

    public final boolean isRepeatingActive() {
        return null != this.captureSession && this.repeating;
    }

    public final boolean isPreviewReady() {
        return null != this.captureSession && this.previewStarted;
    }

    /**
     * Rejects -1 and any index at or beyond the current device count.
     */
    public final boolean isValidCameraId() {
        return this.cameraId >= 0 && this.cameraId < this.cameraManager.getDeviceCount();
    }

    @Override
    public String toString() {
        return "Camera1";
    }
}
