/*
 * Wraps one opened legacy android.hardware.Camera and keeps its work on a single HandlerThread.
 * Preview, focus and picture callbacks, close requests and session changes are turned into
 * messages or runnables on handler. CameraCallbacks.handleMessage sends each message code to a
 * notify or deliver method. The current PreviewSession is kept in listener and receives frames and
 * focus, shutter and picture events. callbackBuffers maps the byte arrays queued with the camera
 * back to the pooled FrameBuffers that own them. applySettings pushes a CameraSettings into one
 * Camera.Parameters update and returns a flag for applyZoomFlag. close ends in releaseCamera,
 * which quits the thread and reports onClosed on callbackHandler.
 */
package app.camera2;

import app.media.FrameBuffer;
import pool.PoolFrame;
import app.media3.ImageCallback;
import camera.PreviewListener;
import app.log.Logger;
import app.util.android.ArrayUtils;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.taopai.ref.PassRef;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CameraDevice2 {

    public final Camera camera;
    public final CameraDeviceInfo characteristics;
    /**
     * Receives onClosed from notifyClosed, which always posts it on callbackHandler.
     */
    public final StateCallback stateCallback;
    /**
     * Bound to handlerThread's looper with callbacks as its Handler.Callback, so messages and
     * posted runnables run on that one thread in queue order.
     */
    public final Handler handler;
    public final Handler callbackHandler;
    public final HandlerThread handlerThread;
    public final CameraCallbacks callbacks = new CameraCallbacks();
    /**
     * Buffers whose arrays are queued with the camera, one per slot; a null entry is a free slot
     * left by removeCallbackBuffer, so the list does not shrink until releaseBuffers clears it.
     */
    public final ArrayList<FrameBuffer<ByteBuffer>> callbackBuffers = new ArrayList<>();
    /**
     * Current session; while it is null, frames are released and focus, shutter and picture events
     * are dropped.
     */
    public PreviewSession listener;
    /**
     * Last settings applied by applySettings; null until then, which zoomChanged and
     * previewSizeChanged treat as a change.
     */
    public CameraSettings settings;
    /**
     * Set when a smooth zoom starts and cleared only by stopSmoothZoom, so applySmoothZoom stops
     * the running zoom before it starts a new one.
     */
    public boolean smoothZooming;
    public int id;

    public class CameraCallbacks implements Camera.ShutterCallback, Camera.PreviewCallback, Camera.AutoFocusCallback, Camera.ErrorCallback, Camera.PictureCallback, Handler.Callback {
        @Override
        public void onError(int error, Camera camera) {
            // nothing to do
        }
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // Hands the filled array to the camera thread, where deliverPreviewFrame maps it back
            // to its owning FrameBuffer by identity.
            handler.obtainMessage(1, data).sendToTarget();
        }
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // When a focus pass ends, the focus areas are cleared and continuous video focus is
            // restored, undoing the auto mode set by applyFocusAreas; a failure is logged and the
            // result is still posted.
            try {
                camera.cancelAutoFocus();
                Camera.Parameters params = camera.getParameters();
                params.setFocusAreas(null);
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);

                camera.setParameters(params);
            } catch (Exception e) {
                Logger.e(TAG, "", e);
            }
            // arg1 carries success as 1 or 0 for notifyAutoFocusMoving.
            handler.obtainMessage(5, success ? 1 : 0, 0).sendToTarget();
        }
        @Override
        public void onShutter() {
            handler.obtainMessage(6).sendToTarget();
        }
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // JPEG bytes from takePicture reach notifyPictureTaken on the camera thread.
            handler.obtainMessage(7, data).sendToTarget();
        }
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
            case 1: deliverPreviewFrame((byte[]) msg.obj); break;
            case 2: notifyShutter(); break;
            case 3: releaseCamera(); break;
            case 4: clearListener((PreviewSession) msg.obj); break;
            case 5: notifyAutoFocusMoving(msg.arg1 != 0); break;
            case 6: notifyPreviewStopped(); break;
            case 7: notifyPictureTaken((byte[]) msg.obj); break;
            }
            // Returning false lets Handler fall through to its own handleMessage, which does
            // nothing for a plain Handler.
            return false;
        }
    }
    public interface StateCallback {
        void onOpened(@NonNull CameraDevice2 camera);
        void onClosed(@NonNull CameraDevice2 camera);
        void onError(CameraDevice2 camera, int error, Exception exception);
    }
    /**
     * Bit returned by applySettings when a smooth zoom to a new value is still pending.
     */
    private static final int FLAG_ZOOM_CHANGED = 1;

    public CameraDevice2(int id, Camera camera, CameraDeviceInfo characteristics, HandlerThread ht, StateCallback cb, Handler h) {
        this.id = id;
        this.camera = camera;
        this.stateCallback = cb;
        this.callbackHandler = h;
        this.characteristics = characteristics;
        this.handlerThread = ht;
        // ht must already be started, because its looper backs the handler that serves every later
        // message.
        this.handler = new Handler(ht.getLooper(), this.callbacks);
        this.camera.setErrorCallback(this.callbacks);
    }

    /**
     * Runs on the camera thread through message 3. The session is detached before the camera is
     * released, so the session stops before the camera goes away. quitSafely still runs messages
     * that are already due; after that, posts to handler fail.
     */
    public final void releaseCamera() {
        // remove surface
        setListener(null);
        // release underlying camera
        try {
            camera.release();
        } catch (Exception e) {
            Logger.e(TAG, "error releasing Camera", e);
        }
        handlerThread.quitSafely();
        notifyClosed();
    }
    /**
     * An array that is no longer tracked, for example after releaseBuffers, has no owner and is
     * only logged. With no session, the buffer goes back through release. Otherwise ownership
     * passes to the session.
     */
    public final void deliverPreviewFrame(byte[] frameData) {
        FrameBuffer<ByteBuffer> buffer = removeCallbackBuffer(frameData);
        if (null == buffer) {
            Logger.i(TAG, "discarding obsoleted preview frame: " + frameData);
        } else if (null == listener) {
            Logger.e(TAG, "unexpected preview buffer: " + buffer);
            buffer.release();
        } else {
            listener.deliverPreviewFrame(buffer);
        }
    }

    private static final String TAG = "CameraDevice1";

    /**
     * Reads the current parameters, overwrites them from cp and commits them with one
     * setParameters call, so a rejected value throws before settings is replaced. Display
     * orientation and shutter sound go straight to the camera. Returns 0 or FLAG_ZOOM_CHANGED,
     * which the caller passes to applyZoomFlag.
     */
    public int applySettings(CameraSettings cp, boolean forceUpdate) throws Exception {
        final Camera.Parameters params = camera.getParameters();

        int ret = 0;

        camera.setDisplayOrientation(cp.displayOrientation);
        camera.enableShutterSound(false);

        params.setPreviewSize(cp.previewSize[0], cp.previewSize[1]);
        params.setPreviewFormat(cp.previewFormat);

        params.setPreviewFpsRange(cp.previewFrameRateRange[0], cp.previewFrameRateRange[1]);

        params.setPictureSize(cp.pictureSize[0], cp.pictureSize[1]);
        params.setPictureFormat(cp.pictureFormat);

        params.setRotation(cp.rotation);

        params.setJpegQuality(cp.jpegQuality);
        params.setJpegThumbnailQuality(cp.jpegThumbnailQuality);
        params.setJpegThumbnailSize(cp.jpegThumbnailSize[0], cp.jpegThumbnailSize[1]);

        // Flash and focus modes are written only when CameraParamUtils resolves a name for the
        // code; otherwise the camera keeps its current mode.
        @Nullable String flashMode = CameraParamUtils.flashModeName(cp.flashMode, params);
        if (flashMode != null) {
            params.setFlashMode(flashMode);
        }
        @Nullable String focusMode = CameraParamUtils.focusModeName(cp.focusMode);
        if (null != focusMode) {
            params.setFocusMode(focusMode);
        }

        if (characteristics.videoStabilizationSupported) {
            params.setVideoStabilization(cp.videoStabilization);
        }
        params.setRecordingHint(cp.recordingHint);

        // zoomChanged must run before settings = cp below, since it compares against the previous
        // settings. Example: smooth zoom supported, forceUpdate false, old zoom 2 and new zoom 5.
        // The params keep zoom 2, ret becomes 1, and applyZoomFlag(1) later smooth-zooms to 5.
        // With forceUpdate, or without smooth zoom, 5 is set at once.
        if (characteristics.zoomSupported) {
            if (forceUpdate || !characteristics.smoothZoomSupported) {
                params.setZoom(cp.zoom);
            } else if (zoomChanged(cp)) {
                // smooth zoom is applied later through applyZoomFlag
                ret |= FLAG_ZOOM_CHANGED;
            }
        }

        params.setExposureCompensation(cp.exposureCompensation);

        camera.setParameters(params);

        // settings is replaced only after setParameters succeeds. A failure to refresh zoom info
        // is logged, not thrown, so it does not fail an applied configuration.
        settings = cp;
        try {
            updateZoomInfo();
        } catch (Exception e) {
            Logger.e(TAG, "doUpdateZoomInfo", e);
        }

        return ret;
    }

    /**
     * Needs settings to be non-null. Zoom limits are cached per preview size in the shared
     * CameraDeviceInfo and filled the first time that size is active; a max zoom of 0 marks an
     * entry not yet read.
     */
    public final void updateZoomInfo() throws Exception {
        CameraDeviceInfo ci = characteristics;
        if (!ci.zoomSupported) {
            return;
        }

        // The lookup is by array identity, so settings.previewSize must be the very array held in
        // supportedPreviewSizeList; an equal copy is logged and skipped.
        int previewSizeIndex = ArrayUtils.indexOfByIdentity(ci.supportedPreviewSizeList, settings.previewSize);
        if (previewSizeIndex < 0) {
            Logger.fe(TAG, "unexpected current preview size: %dx%d", settings.previewSize[0], settings.previewSize[1]);
            return;
        }

        if (0 == ci.maxZoomList[previewSizeIndex]) {
            // Read after setParameters, so the limits match the preview size just applied.
            Camera.Parameters params = camera.getParameters();

            // set zoom limits
            ci.maxZoomList[previewSizeIndex] = params.getMaxZoom();
            // set zoom ratio list
            ci.zoomRatioList[previewSizeIndex] = CameraParamUtils.toIntArray(params.getZoomRatios());
        }
    }

    public final boolean zoomChanged(CameraSettings cp) {
        if (null == settings) {
            return true;
        }
        if (settings.zoom == cp.zoom) {
            return false;
        }
        return true;
    }

    /**
     * Compares arrays by reference, so a fresh array with the same width and height counts as
     * changed.
     */
    public boolean previewSizeChanged(CameraSettings cp) {
        if (null == settings) {
            return true;
        }
        if (settings.previewSize == cp.previewSize) {
            return false;
        }
        return true;
    }

    /**
     * Second half of applySettings for smooth zoom; call it with that method's return value after
     * the parameters are committed.
     */
    public void applyZoomFlag(int flag) throws Exception {
        // apply post-set parameters
        if ((flag & FLAG_ZOOM_CHANGED) > 0) {
            applySmoothZoom();
        }
    }

    /**
     * Zooms to the value in the latest settings; errors are logged, not thrown.
     */
    public final void applySmoothZoom() {
        try {
            if (smoothZooming) {
                stopSmoothZoom();
            }
            startSmoothZoom(settings.zoom);
        } catch (Exception e) {
            Logger.e(TAG, "smooth zoom", e);
        }
    }
    /**
     * The flag is set only if the camera call returns normally.
     */
    public final void startSmoothZoom(int zoom) throws Exception {
        camera.startSmoothZoom(zoom);
        smoothZooming = true;
    }
    public final void stopSmoothZoom() throws Exception {
        camera.stopSmoothZoom();
        smoothZooming = false;
    }

    public void setPreviewDisplay(SurfaceHolder holder) throws Exception {
        camera.setPreviewDisplay(holder);
    }

    /**
     * Registers the buffered callback first, so frames arrive only in arrays queued through
     * addPreviewBuffer.
     */
    public void startPreview() throws Exception {
        camera.setPreviewCallbackWithBuffer(callbacks);
        camera.startPreview();
    }

    private void openSession(SurfaceHolder holder, List<PreviewListener> targets, ImageCallback imageCallback, PreviewSession.StateCallback callback, Handler handler) {
        setListener(new PreviewSession(this, holder, targets, imageCallback, callback, handler));
    }

    /**
     * The target list is copied on the calling thread, so later changes by the caller do not reach
     * the session. The session is built on the camera thread, where setListener shuts down any
     * previous one. The handler argument goes to the session and is separate from this.handler.
     */
    public void createCaptureSession(@NonNull SurfaceHolder holder, @Nullable List<PreviewListener> targets, @Nullable ImageCallback imageCallback, @NonNull PreviewSession.StateCallback callback, @NonNull Handler handler) {
        List<PreviewListener> targetList;
        if (null != targets) {
            targetList = new ArrayList<>(targets);
        } else {
            targetList = null;
        }
        this.handler.post(() -> openSession(holder, targetList, imageCallback, callback, handler));
    }

    /**
     * camera is final and set in the constructor; the null check yields 0.
     */
    public int getMaxExposureCompensation() {
        return null == camera ? 0 : camera.getParameters().getMaxExposureCompensation();
    }

    public int getMinExposureCompensation() {
        return null == camera ? 0 : camera.getParameters().getMinExposureCompensation();
    }

    /**
     * Linear search by array identity. The matched slot is set to null rather than removed, so
     * other indices stay put. The caller takes over ownership of the returned buffer.
     */
    @Nullable
    public final FrameBuffer<ByteBuffer> removeCallbackBuffer(byte[] data) {
        for (int i = 0, count = callbackBuffers.size(); i < count; i++) {
            FrameBuffer<ByteBuffer> buffer = callbackBuffers.get(i);
            if (null != buffer) {
                if (data == buffer.get().array()) {
                    callbackBuffers.set(i, null);
                    return buffer;
                }
            }
        }
        return null;
    }
    /**
     * Takes ownership of buffer. On failure it is released and false is returned; on success it is
     * tracked until a frame returns its array or releaseBuffers runs.
     */
    public boolean addPreviewBuffer(@PassRef FrameBuffer<ByteBuffer> buffer) {
        try {
            camera.addCallbackBuffer(buffer.get().array());
        } catch (Exception e) {
            Logger.e(TAG, "failed to add preview buffer", e);
            buffer.release();
            return false;
        }
        int slot = -1;
        // The loop does not break, so the last free slot wins: for [A, null, B, null] the buffer
        // lands at index 3.
        for (int i = 0, count = callbackBuffers.size(); i < count; i++) {
            if (null == callbackBuffers.get(i)) {
                // reuse a slot
                slot = i;
            }
        }
        if (slot >= 0) {
            callbackBuffers.set(slot, buffer);
        } else {
            callbackBuffers.add(buffer);
        }
        return true;
    }

    /**
     * Copies the list on the caller's thread, then updates the current session on the camera
     * thread; with no session the update is ignored.
     */
    public void setPreviewReceivers(List<PreviewListener> targets) {
        List<PreviewListener> copy;
        if (targets != null) {
            copy = new ArrayList<>(targets);
        } else {
            copy = null;
        }

        handler.post(() -> updatePreviewReceivers(copy));
    }

    /**
     * Runs the session's configure on the camera thread, in order with other queued work.
     */
    public void postConfigure(PreviewSession listener, CameraSettings settings) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.configure(settings);
            }
        });
    }

    /**
     * Posts the session's abortCapture with these settings to the camera thread.
     */
    public void postSettings(PreviewSession listener, CameraSettings settings) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.abortCapture(settings);
            }
        });
    }
    /**
     * Posts the session's startAutoFocus for this area to the camera thread.
     */
    public void postFocusArea(PreviewSession listener, Camera.Area focusArea) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.startAutoFocus(focusArea);
            }
        });
    }

    private void updatePreviewReceivers(List<PreviewListener> targets) {
        if (null != listener) {
            listener.setPreviewListeners(targets);
        }
    }

    /**
     * Shuts down the old session before installing the new one and attaching its preview surface;
     * null only detaches.
     */
    public final void setListener(PreviewSession target) {
        if (null != listener) {
            listener.shutdown();
        }

        listener = target;

        if (null != listener) {
            listener.setPreviewSurface();
        }
    }

    /**
     * Message 4 is handled by clearListener, which detaches the given session only if it is still
     * current; it never installs one.
     */
    public void postSetListener(PreviewSession listener) {
        handler.obtainMessage(4, listener).sendToTarget();
    }
    /**
     * Message 2 runs notifyShutter, which asks the session to refill its pooled buffers.
     */
    public void postShutter() {
        handler.obtainMessage(2).sendToTarget();
    }

    public final void clearListener(PreviewSession listener) {
        if (this.listener == listener) {
            setListener(null);
        }
    }

    public final void notifyShutter() {
        if (null != listener) {
            listener.refillIfPooled();
        }
    }
    /**
     * callbacks serves as both shutter and JPEG callback; raw and postview data are not requested.
     */
    public void takePicture() throws Exception {
        camera.takePicture(callbacks, null, null, callbacks);
    }

    public final void notifyAutoFocusMoving(boolean moving) {
        if (null != listener) {
            listener.notifyAutoFocus(moving);
        }
    }

    /**
     * The result arrives in onAutoFocus, which restores continuous video focus.
     */
    public void autoFocus() throws Exception {
        camera.autoFocus(callbacks);
    }

    public void stopPreview() throws Exception {
        camera.stopPreview();
    }

    public final void notifyPreviewStopped() {
        if (null != listener) {
            listener.notifyStopped();
        }
    }

    public final void notifyPictureTaken(byte[] data) {
        // dispatch picture data to the session
        if (null != listener) {
            listener.onPictureData(data, null);
        }
    }

    /**
     * Releases every tracked buffer and empties the list; frames that later come back with those
     * arrays are not found and are discarded by deliverPreviewFrame.
     */
    public void releaseBuffers() {
        for (PoolFrame buffer : callbackBuffers) {
            if (null == buffer) {
                continue;
            }
            buffer.release();
        }
        callbackBuffers.clear();
    }

    /**
     * Message 3 runs releaseCamera on the camera thread after the work already queued.
     */
    public void close() {
        handler.sendEmptyMessage(3);
    }

    /**
     * onClosed runs on callbackHandler, not on the camera thread.
     */
    public final void notifyClosed() {
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                stateCallback.onClosed(CameraDevice2.this);
            }
        });
    }

    /**
     * The builder starts from this device's defaults.
     */
    public CameraSettings.Builder createCaptureRequest() {
        return new CameraSettings.Builder(characteristics);
    }

    /**
     * Switches to auto focus with the given areas; autoFocus then runs a pass, and onAutoFocus
     * clears the areas again. Errors are logged.
     */
    public void applyFocusAreas(Camera.Area ... focusArea) {
        try {
            Camera.Parameters params = camera.getParameters();
            params.setFocusAreas(Arrays.asList(focusArea));
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            camera.setParameters(params);
        } catch (Exception e) {
            Logger.e(TAG, "failed to apply zoom value", e);
        }
    }
    public void applyMeteringAreas(Camera.Area ... meteringArea) {
        try {
            Camera.Parameters params = camera.getParameters();
            params.setMeteringAreas(Arrays.asList(meteringArea));
            camera.setParameters(params);
        } catch (Exception e) {
            Logger.e(TAG, "failed to apply metering area", e);
        }
    }

    public Camera getCamera() {
        return this.camera;
    }

    public CameraDeviceInfo getCameraInfo() {
        return characteristics;
    }

    /**
     * A null focus-mode list counts as unsupported, as does any failure to read the parameters.
     */
    public boolean isAutoFocusSupported() {
        try {
            Camera.Parameters params = camera.getParameters();
            List<String> modes = params.getSupportedFocusModes();
            return modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_AUTO);
        } catch (Exception e) {
            Logger.e(TAG, "failed to get focus mode", e);
            return false;
        }
    }

    /** The widget scene id the app was started in (its "sceneId" widget scene param). */
    public static String getSceneId(com.alibaba.ariver.app.api.App miniApp) {
        return miniApp == null || miniApp.getStartParams() == null ? null
                : app.utils.GarberoAppUtils.getWidgetSceneParams(miniApp.getStartParams(), "sceneId");
    }
}
