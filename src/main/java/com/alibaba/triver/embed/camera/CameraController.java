/*
 * Connects a page camera component to a CameraView. It maps string capture parameters (mode, frame
 * size, facing, flash) onto the view and drives preview setup, frame capture, code scanning and
 * photo saving. onCreate starts one HandlerThread that backs workHandler and, when the remote
 * switch allows it, newThreadHandler. runWithCameraThread either posts to that thread or runs
 * inline. Expected order: constructor, setOuterPage, onCreate, obtainCameraView, then
 * requestRender for changes, beginCaptureFame/endCaptureFrame around frame delivery, and the
 * lifecycle calls. Results leave as EventSender events or PictureCallback calls, and volatile
 * flags coordinate the threads.
 */
package com.alibaba.triver.embed.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.embed.camera.base.AspectRatio;
import com.alibaba.triver.embed.camera.detector.CameraFrameDetector;
import com.alibaba.garbero.embed.camera.egl.GlFrameListener;
import com.alibaba.triver.embed.camera.view.CameraView;
import com.alibaba.triver.kit.api.point.NativePermissionDeniedPoint;
import com.alibaba.triver.kit.api.proxy.IPermissionRequestProxy;
import com.alibaba.triver.kit.api.utils.FileUtils;
import com.alipay.ma.decode.DecodeResult;
import com.alipay.ma.decode.DecodeType;

import camerabase.CameraCallbacks;
import camerabase.Size2;
import app.widget.TROrangeController;
import app.utils.AppMonitorBasics;

import java.io.ByteArrayOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Holds all camera state for one page component. Most public fields are read and written both on
 * the caller's thread and on the camera thread, so changes to them must keep that sharing in mind.
 */
public class CameraController implements CameraController2 {

    private static final String TAG = "CameraView";
    /**
     * Every entry must be granted for checkCameraPermission to return true; here that is only the
     * camera permission.
     */
    protected static String[] sRequirePermissions = new String[]{Manifest.permission.CAMERA};

    public static final String SMALL_FRAME_SIZE = "small";
    public static final String MEDIUM_FRAME_SIZE = "medium";
    public static final String LARGE_FRAME_SIZE = "large";

    /**
     * Preset target sizes chosen in setupPreview from targetFrameSize; any value other than small
     * or large ends up as the 640x480 medium size.
     */
    public static final Size2 smallFrameSize = new Size2(288, 352);
    public static final Size2 mediumFrameSize = new Size2(640, 480);
    public static final Size2 largeFrameSize = new Size2(1280, 720);

    public Context context;
    public Page page;
    public Handler workHandler;
    public CameraView camera1View;
    public String id;
    public String mode;
    public String targetFrameSize;
    public String devicePosition;
    public String flash;
    public int width;
    public int height;
    public EventSender eventSender;
    public HandlerThread cameraThread;
    public Handler newThreadHandler;

    /**
     * Set by setupPreview once a preview size and renderer are in place, and cleared by
     * endCaptureFrame; while true, setupPreview does nothing.
     */
    public boolean previewSizeReady = false;
    /**
     * Records whether a ScanCodeCallback is installed, so leaving scan mode clears the frame
     * callback only when one was actually set.
     */
    public boolean scanCodeEnabled = false;
    /**
     * True while a decode task is pending on workHandler. It is set on the frame-delivery thread
     * and cleared on the camera thread, hence volatile.
     */
    public volatile boolean isDecoding;
    /**
     * Guards onResume against starting the camera twice; onPause clears it.
     */
    public volatile boolean cameraStarted = false;
    public Size2 frameSize;
    public CameraFrameDetector cameraDetector;
    /**
     * Created lazily by setupPreview and released by endCaptureFrame, so it is null whenever no
     * capture session is active.
     */
    public GlFrameListener previewRenderer;

    public void setOuterPage(Page page) {
        this.page = page;
    }

    @Override
    public void setOnCaptureFrameListener(FrameCaptureListener frameCaptureListener) {
    }

    /**
     * Waits until the camera is open and its parameters are initialised by re-posting itself on
     * workHandler every 250 ms, then runs setupPreview on the camera thread. There is no retry
     * limit, so polling continues until the state is reached or onDestroy clears workHandler's
     * queue.
     */
    @Override
    public void beginCaptureFame() {
        if (camera1View.isCameraOpened() && camera1View.isCameraParamInit()) {
            runWithCameraThread(new Runnable() {
                @Override
                public void run() {
                    setupPreview();
                }
            });
        } else {
            workHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //检查摄像头状态是否ok
                    beginCaptureFame();
                }
            }, 250);
        }
    }

    @Override
    public View obtainCameraView(int width, int height, CameraParams params) {
        // A zero size is clamped to 1 so the aspect ratio built from width and height never has a
        // zero term; for example a 0x300 request is stored as 1x300.
        if (width == 0) {
            width = 1;
        }
        if (height == 0) {
            height = 1;
        }
        this.width = width;
        this.height = height;
        // applyCaptureParams reads the width and height stored just above for the aspect ratio, so
        // these assignments must come first.
        applyCaptureParams(params);
        return camera1View;
    }

    @Override
    public void onCreate(@NonNull Context context) {
        this.context = context;
        cameraThread = new HandlerThread("universal-camera-thread");
        cameraThread.start();
        this.workHandler = new Handler(cameraThread.getLooper());
        // Both handlers share the single camera looper, so tasks posted through either one run in
        // order on the same thread.
        if (TROrangeController.enableCameraNewThread()) {
            this.newThreadHandler = new Handler(cameraThread.getLooper());
        }
        camera1View = new CameraView(this.context, this.newThreadHandler);
    }

    public final boolean checkCameraPermission() {
        // Without an Activity the permission cannot be checked, and the method reports it as
        // missing.
        if (context == null || !(context instanceof Activity)) {
            return false;
        }
        Activity activity;
        activity = (Activity) context;
        boolean have = true;
        // Every required permission is checked; a single denial makes the result false.
        for (String permission : sRequirePermissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                have = false;
            }
        }
        return have;
    }

    /**
     * eventSender may be null, because sendEvent2 checks it before each event.
     */
    public CameraController(EventSender eventSender) {
        this.eventSender = eventSender;
    }

    /**
     * Chooses frameSize, makes sure the camera is open, fits the preview to frameSize and attaches
     * a GL renderer. Precondition: targetFrameSize has been set by applyCaptureParams. The match
     * is exact, so "large" gives 1280x720 and "small" gives 288x352.
     */
    public final void setupPreview() {
        if (previewSizeReady) {
            return;
        }
        //目标尺寸
        if (targetFrameSize.equals(SMALL_FRAME_SIZE)) {
            RVLogger.d(TAG, "small");
            frameSize = smallFrameSize;
        } else if (targetFrameSize.equals(LARGE_FRAME_SIZE)) {
            RVLogger.d(TAG, "large");
            frameSize = largeFrameSize;
        } else {
            RVLogger.d(TAG, "medium");
            frameSize = mediumFrameSize;
        }

        if (!camera1View.isCameraOpened()) {
            camera1View.startIfReady();
        }
        // A null result means no supported preview size fits. The method returns with
        // previewSizeReady still false, so a later beginCaptureFame will try again.
        if (camera1View.updatePreviewSizeUsingCurrentParams(frameSize) == null) {
            RVLogger.e(TAG, "Can't find a suitable size");
            return;
        }
        // The renderer is built only once per capture session. It gets the detector stored earlier
        // by setCameraDetector, if any, and then becomes the view's texture callback.
        if (previewRenderer == null) {
            previewRenderer = new GlFrameListener(this, false, true, eventSender);
            if (cameraDetector != null) {
                previewRenderer.setCameraCsiDetector(cameraDetector);
            }
            camera1View.setOnPreviewTextureCallback(previewRenderer);
        }
        previewSizeReady = true;
    }

    /**
     * Stores the new view size, resets the aspect ratio with height first as applyCaptureParams
     * does, and then merges the changed parameters. If the camera is still closed, for example
     * after a denied permission, camera permission is requested again.
     */
    @Override
    public void requestRender(int width, int height, @NonNull CameraParams params) {
        this.width = width;
        this.height = height;
        camera1View.setAspectRatio(AspectRatio.of(height, width));
        updateParams(params);
        if (!camera1View.isCameraOpened()) {//相机未打开（可能权限被拒），再请求一次权限
            requestCameraPermission();
        }
    }

    /**
     * When the switch is off or the handler was never created, the runnable runs synchronously on
     * the caller's thread instead of being posted.
     */
    public void runWithCameraThread(Runnable r) {
        if (TROrangeController.enableCameraNewThread() && newThreadHandler != null) {
            newThreadHandler.post(r);
        } else {
            r.run();
        }
    }

    /**
     * Replaces all stored parameters at once. Precondition: devicePosition, flash and mode are
     * non-null, since each is dereferenced. Any facing other than "front" selects the back camera,
     * and any flash value other than off or on selects auto.
     */
    public final void applyCaptureParams(@NonNull CameraParams params) {
        if (null == camera1View) {
            return;
        }
        id = params.getId();
        mode = params.getMode();
        targetFrameSize = params.getTargetFrameSize();
        devicePosition = params.getDevicePosition();
        flash = params.getFlash();

        // facing: 0 后置, 1 前置
        if (devicePosition.equalsIgnoreCase("front")) {
            camera1View.setFacing(1);
        } else {
            camera1View.setFacing(0);
        }

        // flash: 0 关, 1 开, 3 自动
        if (flash.equalsIgnoreCase("off")) {
            camera1View.setFlash(0);
        } else if (flash.equalsIgnoreCase("on")) {
            camera1View.setFlash(1);
        } else {
            camera1View.setFlash(3);
        }

        // Any mode other than scanCode removes the scan callback, but only if one was installed
        // before.
        if (mode.equalsIgnoreCase("scanCode")) {
            scanCodeEnabled = true;
            camera1View.setOnFrameCallback(new ScanCodeCallback());
        } else if (scanCodeEnabled) {
            scanCodeEnabled = false;
            camera1View.setOnFrameCallback(null);
        }

        // Uses the width and height stored by obtainCameraView, with height passed first.
        camera1View.setAspectRatio(AspectRatio.of(height, width));
    }

    /**
     * The detector is stored so that a renderer created later by setupPreview can receive it. If a
     * renderer already exists, it is updated at once.
     */
    public void setCameraDetector(CameraFrameDetector detector) {
        if (previewRenderer != null) {
            previewRenderer.setCameraCsiDetector(detector);
        }
        cameraDetector = detector;
    }

    /**
     * Does nothing until setOuterPage has supplied a page with a page context, because the
     * Activity comes from there.
     */
    public final void requestCameraPermission() {
        if (page == null || page.getPageContext() == null) {
            return;
        }
        String[] requiredPermissions = new String[]{Manifest.permission.CAMERA};
        Activity activity = page.getPageContext().getActivity();
        RVProxy.get(IPermissionRequestProxy.class).requestPermission(activity, requiredPermissions,
                new IPermissionRequestProxy.PermissionCallback() {
                    @Override
                    public void onPermissionsGranted() {
                        //权限允许之后，在camera线程打开摄像头
                        if (camera1View != null) {
                            runWithCameraThread(new Runnable() {
                                @Override
                                public void run() {
                                    camera1View.startIfReady();
                                }
                            });
                        }
                    }

                    @Override
                    public void onPermissionsDenied(String permission) {
                        // A denial reaches the page as an "error" event with an empty errorCode.
                        // The app's permission-denied extension point is then told which
                        // permission was refused.
                        RVLogger.e(TAG, "No Camera permission");
                        JSONObject error = new JSONObject();
                        error.put("errorMessage", "没有相机权限");
                        error.put("errorCode", "");
                        sendEvent2("error", error);
                        App app = page.getApp();
                        if (app != null) {
                            ExtensionPoint.as(NativePermissionDeniedPoint.class).node(app).create()
                                    .onPermissionDenied(app, permission);
                        }
                    }
                });
    }

    /**
     * The quality match ignores case. For example, "LOW" maps to 60, while "high" or null keep
     * 100. Saving happens later in PictureSaveCallback.
     */
    @Override
    public void takePicture(String quality, boolean isBase64, PictureCallback pictureCallback) {
        //normal: 80, low: 60, 其他: 100
        int qualityToSet = 100;
        if ("normal".equalsIgnoreCase(quality)) {
            qualityToSet = 80;
        } else if ("low".equalsIgnoreCase(quality)) {
            qualityToSet = 60;
        }
        camera1View.takePicture(new PictureSaveCallback(camera1View.getContext(), qualityToSet, isBase64, pictureCallback));
    }

    public void sendEvent2(String status, JSONObject detail) {
        if (eventSender != null) {
            eventSender.sendEvent(status, detail);
        }
    }

    /**
     * Applies only parameters that are non-empty and differ from the stored value. Unknown mode or
     * frame-size strings are ignored and the old value is kept. A new targetFrameSize affects
     * frameSize only at the next setupPreview, because setupPreview returns early until
     * endCaptureFrame resets previewSizeReady.
     */
    public void updateParams(CameraParams params) {
        if (null == camera1View) {
            return;
        }

        String newMode = params.getMode();
        String newTarget = params.getTargetFrameSize();
        String newPosition = params.getDevicePosition();
        String newFlash = params.getFlash();
        if (!TextUtils.isEmpty(newMode) && !mode.equals(newMode)) {
            if (newMode.equalsIgnoreCase("normal") || newMode.equalsIgnoreCase("scanCode")) {
                mode = newMode;
                if (mode.equals("scanCode")) {
                    scanCodeEnabled = true;
                    camera1View.setOnFrameCallback(new ScanCodeCallback());
                } else if (scanCodeEnabled) {
                    scanCodeEnabled = false;
                    camera1View.setOnFrameCallback(null);
                }
            }
        }
        if (!TextUtils.isEmpty(newTarget) && !targetFrameSize.equals(newTarget)) {
            if (newTarget.equalsIgnoreCase("small") || newTarget.equalsIgnoreCase("medium") || newTarget.equalsIgnoreCase("large")) {
                targetFrameSize = newTarget;
            }
        }
        // The view's facing changes only when it differs from the request, but devicePosition is
        // stored even for a value that is neither back nor front.
        if (!TextUtils.isEmpty(newPosition) && !devicePosition.equals(newPosition)) {
            if (newPosition.equalsIgnoreCase("back") && camera1View.getFacing() != 0) {
                camera1View.setFacing(0);
            } else if (newPosition.equalsIgnoreCase("front") && camera1View.getFacing() != 1) {
                camera1View.setFacing(1);
            }
            devicePosition = newPosition;
        }
        // For example, stored "on" with view flash 1 and newFlash "auto" calls setFlash(3) and
        // stores "auto". An unknown value is stored without touching the view.
        if (!TextUtils.isEmpty(newFlash) && !flash.equals(newFlash)) {
            if (newFlash.equalsIgnoreCase("auto") && camera1View.getFlash() != 3) {
                camera1View.setFlash(3);
            } else if (newFlash.equalsIgnoreCase("on") && camera1View.getFlash() != 1) {
                camera1View.setFlash(1);
            } else if (newFlash.equalsIgnoreCase("off") && camera1View.getFlash() != 0) {
                camera1View.setFlash(0);
            }
            flash = newFlash;
        }
    }

    /**
     * Same steps as the CameraParams overload; the string map is first converted with
     * CameraParams.from.
     */
    @Override
    public void requestRender(int width, int height, @NonNull Map<String, String> cameraParamsMap) {
        this.width = width;
        this.height = height;
        camera1View.setAspectRatio(AspectRatio.of(height, width));
        updateParams(CameraParams.from(cameraParamsMap));
        if (!camera1View.isCameraOpened()) {//相机未打开（可能权限被拒），再请求一次权限
            requestCameraPermission();
        }
    }

    /**
     * Undoes setupPreview on the camera thread. It drops the frame callback, which also stops scan
     * decoding, restores the preview size, releases the renderer and clears previewSizeReady so
     * the next beginCaptureFame recomputes frameSize.
     */
    @Override
    public void endCaptureFrame() {
        runWithCameraThread(new Runnable() {
            @Override
            public void run() {
                camera1View.setOnFrameCallback(null);
                camera1View.restorePreviewSize();
                if (previewRenderer != null) {
                    previewRenderer.release();
                    previewRenderer = null;
                }
                previewSizeReady = false;
            }
        });
    }

    /**
     * Null until setupPreview has chosen a size.
     */
    @Override
    public Size2 getTargetFrameSize() {
        return frameSize;
    }

    /**
     * Throttles code scanning. At most one decode is pending at a time, and each accepted frame is
     * decoded 750 ms later on workHandler. Each found code is sent as a "scancode" event.
     */
    public class ScanCodeCallback implements CameraCallbacks.FrameCallback {

        /**
         * The decode region is always the whole frame.
         */
        public final Rect createFullRect(YuvImage image) {
            final Rect rect = new Rect();
            rect.left = 0;
            rect.top = 0;
            rect.right = image.getWidth();
            rect.bottom = image.getHeight();
            RVLogger.d(TAG, "rect is " + rect.left + ", " + rect.right + ", " + rect.top + ", " + rect.bottom);
            return rect;
        }

        @Override
        public void onPreviewFrame(final byte[] data, final int format, final int width, final int height,
                                   final int rotation, final int orientation, final boolean isFrontCamera) {
            try {
                if (data == null) {
                    return;
                }
                // Frames that arrive while a decode is pending are dropped. isDecoding is set
                // right after posting and cleared only when the task ends, so at 30 fps roughly
                // one frame per 750 ms plus decode time is examined.
                if (!isDecoding) {
                    workHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            final YuvImage image = new YuvImage(data, format, width, height, null);

                            DecodeResult[] dr = com.alipay.ma.analyze.api.CodeDecoder.decode(image, createFullRect(image), DecodeType.PRODUCT, DecodeType.QRCODE, DecodeType.ALLBARCODE);
                            RVLogger.d(TAG, "Scan code run");
                            // Only the first decode result is reported, with its type as a string,
                            // the decoded text and its charset.
                            if (dr != null && dr.length > 0 && dr[0] != null) {
                                RVLogger.d(TAG, "Scan code result : " + dr[0].strCode);
                                final JSONObject data = new JSONObject();
                                data.put("type", String.valueOf(dr[0].type));
                                data.put("result", dr[0].strCode);
                                data.put("charSet", dr[0].encodeCharset);
                                sendEvent2("scancode", data);
                            }
                            // Cleared whether or not a code was found, which lets the next
                            // incoming frame be accepted.
                            isDecoding = false;
                        }
                    }, 750);
                    isDecoding = true;
                }

            } catch (final Exception e) {
                RVLogger.e(TAG, "onPreviewFrame exception:", e);
            }
        }
    }

    /**
     * Carries the settings of one takePicture call. The JPEG bytes from the camera are rotated,
     * mirrored for the front camera, re-encoded at the given quality and saved to the media store,
     * and the result is passed to the callback.
     */
    public class PictureSaveCallback implements CameraCallbacks.PictureCallback {
        public int quality;
        public boolean shouldEncodeBase64;
        public CameraController2.PictureCallback callback;
        public Context context;

        public PictureSaveCallback(Context context, int quality, boolean shouldEncodeBase64, CameraController2.PictureCallback callback) {
            this.quality = quality;
            this.shouldEncodeBase64 = shouldEncodeBase64;
            this.context = context;
            this.callback = callback;
        }

        /**
         * Reads size bytes as one unsigned value, most significant first. In little-endian mode it
         * starts at the last byte and walks backward. For example, bytes 0x12 0x34 give 0x1234
         * big-endian and 0x3412 little-endian. With size 4, a set top bit gives a negative int.
         */
        public final int readUnsignedInt(byte[] jpeg, int offset, int size, boolean littleEndian) {
            int value = 0;
            int t;
            int pos = offset, inc = 1;
            if (littleEndian) {
                pos += (size - 1);
                inc = -1;
            }
            while (size-- > 0) {
                t = (jpeg[pos] & 0xff);
                value = (value << 8) | t;
                pos += inc;
            }
            return value;
        }

        /**
         * Walks the JPEG marker segments to the APP1 Exif segment, reads its TIFF header and first
         * IFD, and turns the orientation tag into degrees. Any truncated or unexpected structure
         * returns 0, as do null input and a missing tag.
         */
        public final int parseExifOrientation(byte[] jpeg) {
            if (jpeg == null) return 0;
            int offset = 0;
            int length = 0;

            //find start of marker
            while (offset + 3 < jpeg.length && (jpeg[offset++] & 0xFF) == 0xFF) {
                int marker = jpeg[offset] & 0xFF;
                // Repeated 0xFF fill bytes are skipped before the marker code.
                if (marker == 0xFF) {
                    continue;
                }
                offset++;
                // Start-of-image and the other standalone marker carry no length field, so
                // scanning moves on without reading one.
                if (marker == 0xD8 || marker == 0x01) {
                    continue;
                }
                // End-of-image or start-of-scan ends the search, since metadata segments come
                // before the scan data.
                if (marker == 0xD9 || marker == 0xDA) {
                    break;
                }

                // The two-byte big-endian length counts itself. A value under 2, or one that runs
                // past the buffer, aborts with 0.
                length = readUnsignedInt(jpeg, offset, 2, false);
                if (length < 2 || offset + length > jpeg.length) {
                    return 0;
                }
                // In an APP1 segment with the expected identifier followed by two zero bytes, the
                // offset skips those 8 bytes (length field plus identifier), leaving it at the
                // TIFF header with length covering the rest of the segment.
                if (marker == 0xE1 && length >= 8 && readUnsignedInt(jpeg, offset + 2, 4, false) == 0x45786966 && readUnsignedInt(jpeg, offset + 6, 2, false) == 0) {
                    offset += 8;
                    length -= 8;
                    break;
                }
                // Other segments are skipped whole. length is reset so that, after the loop, it is
                // non-zero only when the Exif segment was found.
                offset += length;
                length = 0;
            }

            //parse tiff
            if (length > 8) {
                int tmp = readUnsignedInt(jpeg, offset, 4, false);
                boolean littleEndian;
                // The first four TIFF bytes decide the byte order of every later read. Any other
                // pattern means the data is not TIFF.
                if (tmp == 0x49492A00) {
                    littleEndian = true;
                } else if (tmp == 0x4D4D002A) {
                    littleEndian = false;
                } else {
                    return 0;
                }

                // The IFD0 offset is relative to the TIFF start, and 2 is added to step past the
                // entry-count field. With the usual offset 8, count is 10 and the offset lands on
                // the first entry. Values under 10 would point inside the 8-byte header.
                int count = readUnsignedInt(jpeg, offset + 4, 4, littleEndian) + 2;
                if (count < 10 || count > length) {
                    return 0;
                }
                offset += count;
                length -= count;

                // The entry count is the 2-byte field just before the first entry.
                count = readUnsignedInt(jpeg, offset - 2, 2, littleEndian);
                // Each IFD entry is 12 bytes. The loop stops when the entries run out or fewer
                // than 12 bytes remain in the segment.
                while (count-- > 0 && length >= 12) {
                    int tag = readUnsignedInt(jpeg, offset, 2, littleEndian);
                    if (tag != 0x0112) {
                        offset += 12;
                        length -= 12;
                        continue;
                    }

                    // The SHORT orientation value sits 8 bytes into the entry. Values other than
                    // 3, 6 and 8, including the mirrored ones, give 0 degrees.
                    int orientation = readUnsignedInt(jpeg, offset + 8, 2, littleEndian);
                    switch (orientation) {
                        case 3:
                            return 180;
                        case 6:
                            return 90;
                        case 8:
                            return 270;
                        default:
                            return 0;
                    }
                }
            }

            return 0;
        }

        /**
         * Builds a timestamped name for the media store entry. Locale.US keeps the digits in ASCII
         * whatever the device language.
         */
        public final String generateFileName() {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
            Date date = new Date();
            return "Universal-CAMERA" + dateFormat.format(date) + ".jpg";
        }

        /**
         * error holds an Integer code and errorMessage holds the text; onPictureError and the
         * storage-denied path both use this shape.
         */
        public final JSONObject buildErrorJson(int code, String msg) {
            final JSONObject data = new JSONObject();
            data.put("error", Integer.valueOf(code));
            data.put("errorMessage", msg);
            return data;
        }

        /**
         * Wraps the save work in a task that runs on the IO executor. Without a page context it
         * returns, and the callback is never called. Otherwise the task runs at once when storage
         * permission is not needed, or only after write permission is granted.
         */
        @Override
        public void onPictureTaken(final byte[] data) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    try {
                        // The picture is decoded, recompressed at quality and decoded again, so
                        // the saved bitmap reflects the chosen quality. The Exif rotation is read
                        // from the original bytes.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        int exr = parseExifOrientation(data);
                        Camera.CameraInfo info = new Camera.CameraInfo();
                        if (Camera.getNumberOfCameras() > Camera.CameraInfo.CAMERA_FACING_FRONT) {
                            Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, info);
                        }

                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                        bitmap.recycle();
                        bitmap = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.toByteArray().length);
                        out.flush();
                        out.close();
                        RVLogger.d(TAG, "save photo finish");

                        Matrix matrix = new Matrix();
                        matrix.reset();

                        // For the back camera (0) the bitmap is rotated about its centre by the
                        // Exif angle. For the front camera (1) it is also mirrored horizontally
                        // after rotation. Any other facing leaves the bitmap as decoded.
                        if (camera1View.getFacing() == 0) {
                            matrix.setRotate(exr, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                            matrix.postScale(1, 1);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                        } else if (camera1View.getFacing() == 1) {
                            matrix.setRotate(exr, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                            matrix.postScale(-1, 1);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                        }

                        String image = null;
                        // The Base64 text is taken from the camera's JPEG bytes as received, not
                        // from the rotated bitmap.
                        if (shouldEncodeBase64) {
                            image = Base64.encodeToString(data, Base64.DEFAULT);
                        }
                        // insertImage returns the new content URI as a string. It is broadcast to
                        // the media scanner and then resolved to a file path.
                        String fileName = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, generateFileName(), "");
                        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.parse(fileName);
                        scannerIntent.setData(uri);
                        context.sendBroadcast(scannerIntent);
                        String path = AppMonitorBasics.getPathFromUri(context, uri);
                        // When the URI cannot be resolved to a path, the callback gets only an
                        // empty tempImagePath with no success flag.
                        if (path == null) {
                            if (callback != null) {
                                final JSONObject data = new JSONObject();
                                data.put("tempImagePath", "");
                                callback.onPictureTaken(data);
                            }
                        } else {
                            String apUrl = FileUtils.filePathToApUrl(path, "image");
                            final JSONObject responseData = new JSONObject();
                            //产出 bitmap + fileName
                            responseData.put("success", true);
                            responseData.put("picWidth", bitmap.getWidth());
                            responseData.put("picHeight", bitmap.getHeight());
                            // size is the bitmap's in-memory pixel byte count, not the length of
                            // the saved file.
                            responseData.put("size", bitmap.getByteCount());
                            responseData.put("tempImagePath", apUrl);
                            responseData.put("imageBase64", !TextUtils.isEmpty(image) ? image : "");
                            if (callback != null) {
                                callback.onPictureTaken(responseData);
                            }
                            bitmap.recycle();
                        }
                    } catch (Throwable e) {
                        RVLogger.e(TAG, "onPictureTaken e:", e);
                        onPictureError(1000, e.getMessage());
                    }
                }
            };
            if (page == null || page.getPageContext() == null) {
                return;
            }
            final int sdkVersion = Build.VERSION.SDK_INT;
            // The write-storage request is skipped on API 33+ when the app also targets 33+, or
            // when the remote switch disables it on API 29+.
            if (sdkVersion >= 33 && AppMonitorBasics.getTargetSDKVersion() >= 33 || (TROrangeController.disableStoragePermission() && sdkVersion >= Build.VERSION_CODES.Q)) {
                RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.IO).execute(task);
            } else {
                String[] requiredPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                Activity activity = page.getPageContext().getActivity();
                RVProxy.get(IPermissionRequestProxy.class).requestPermission(activity, requiredPermissions,
                        new IPermissionRequestProxy.PermissionCallback() {
                            @Override
                            public void onPermissionsGranted() {
                                RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.IO).execute(task);
                            }

                            @Override
                            public void onPermissionsDenied(String permission) {
                                RVLogger.e(TAG, "No WriteStorage permission");
                                if (callback != null) {
                                    JSONObject error = buildErrorJson(0, permission + "was denied");
                                    if (callback != null) {
                                        callback.onPictureError(error);
                                    }
                                }
                                App app = page.getApp();
                                if (app != null) {
                                    ExtensionPoint.as(NativePermissionDeniedPoint.class).node(app).create()
                                            .onPermissionDenied(app, permission);
                                }
                            }
                        });
            }
        }

        /**
         * Wraps code and message in the shared error JSON; without a callback the error is
         * dropped.
         */
        @Override
        public void onPictureError(int code, String msg) {
            JSONObject data = buildErrorJson(code, msg);
            if (callback != null) {
                callback.onPictureError(data);
            }
        }
    }

    /**
     * Runs on the camera thread. It stops the camera, clears the AspectRatio cache, empties both
     * handler queues (pending scan decodes and beginCaptureFame retries), ends capture and quits
     * the thread. Each step group catches its own exceptions so a failure in one does not skip the
     * rest.
     */
    @Override
    public void onDestroy() {
        final CameraController cameraController = this;
        runWithCameraThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (null != camera1View) {
                        camera1View.stop();
                    }
                    AspectRatio.clearCache();
                } catch (Exception e) {
                    RVLogger.e(TAG, "onDestroy exception:", e);
                }
                if (cameraThread != null) {
                    try {
                        workHandler.removeCallbacksAndMessages(null);
                        if (newThreadHandler != null) {
                            newThreadHandler.removeCallbacksAndMessages(null);
                        }
                        if (null != camera1View) {
                            // When the camera thread is in use, this posts a task rather than
                            // running inline. quitSafely below still delivers messages already
                            // due, so that task runs before the looper stops.
                            cameraController.endCaptureFrame();
                        }
                        cameraThread.quitSafely();
                    } catch (Exception e) {
                        RVLogger.e(TAG, "onDestroy exception:", e);
                    }
                }
            }
        });
    }

    /**
     * Stops an open camera and clears cameraStarted, so the next onResume is allowed to start it
     * again.
     */
    @Override
    public void onPause() {
        runWithCameraThread(new Runnable() {
            @Override
            public void run() {
                if (null != camera1View && camera1View.isCameraOpened()) {
                    cameraStarted = false;
                    camera1View.stop();
                }
            }
        });
    }

    /**
     * Restarts the camera only if it is closed, permission is granted and no start is already
     * recorded. If a capture session was set up before the pause, the previous frameSize is
     * reapplied, and forceLayout asks the view to lay out again.
     */
    @Override
    public void onResume() {
        runWithCameraThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (null != camera1View && !camera1View.isCameraOpened()) {
                        if (checkCameraPermission() && !cameraStarted) {
                            cameraStarted = true;
                            camera1View.startIfReady();
                            if (previewSizeReady) {
                                camera1View.updatePreviewSizeUsingCurrentParams(frameSize);
                            }
                            camera1View.forceLayout();
                        }
                    }
                } catch (Exception e) {
                    RVLogger.e(TAG, "onResume exception:", e);
                }
            }
        });
    }

    /**
     * Receives every event the controller emits: "error" for a denied camera permission and
     * "scancode" for decoded codes.
     */
    public interface EventSender {
        void sendEvent(String status, JSONObject detail);
    }
}
