/*
 * Hosts a native camera preview inside a web page as an embedded view and sends preview frames,
 * scanned codes and captured photos back to the page. getView builds a CameraView, and applyParams
 * sets facing, flash, scan mode and aspect ratio from the initial attributes; later attribute
 * changes from onParamChanged or onReceivedRender go through updateParams, which changes only what
 * differs. onCreate starts an orientation listener and a background HandlerThread whose handler
 * runs both the frame-start polling in tryFrameStart and the delayed code decoding in
 * ScanCodeFrameCallback, and onDestroy tears both down. Page messages start or stop frame capture,
 * which installs one of two frame processors chosen from start parameters, or take a photo, which
 * TakePictureCallback compresses, rotates, saves to the system gallery and reports.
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
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.integration.embedview.BaseEmbedView;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.embed.camera.base.AspectRatio;
import com.alibaba.triver.embed.camera.view.CameraView;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.alibaba.triver.kit.api.proxy.IPermissionRequestProxy;
import com.alibaba.triver.kit.api.utils.FileUtils;
import com.alipay.ma.analyze.api.CodeDecoder;
import com.alipay.ma.decode.DecodeResult;
import com.alipay.ma.decode.DecodeType;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.widget.TROrangeController;
import app.utils.AppMonitorBasics;

/**
 * camera view, 该类负责将frame回传
 */

public class EmbedUniversalCameraView extends BaseEmbedView{

    private static final String TAG = "EmbedUniversalCameraView";

    /**
     * Embed view type returned by getType.
     */
    public static final String TYPE = "camera";

    /**
     * Permissions that hasCameraPermission checks and requestCameraPermission asks for; only the
     * camera permission is listed.
     */
    protected static String[] sRequirePermissions = new String[]{Manifest.permission.CAMERA};

    public static final String SP_CAMERA_NAME = "camera-config";
    public static final String SP_KEY_DECODE_MODE = "cameraDecodeMode";


    /**
     * Accepted frameSize values; startFrameCapture matches them exactly and treats any other value
     * as medium.
     */
    public static final String LARGE_FRAME_SIZE = "large";
    public static final String MEDIUM_FRAME_SIZE = "medium";
    public static final String SMALL_FRAME_SIZE = "small";


    /**
     * Target preview sizes for the three frameSize values, all 16:9: small 640x360, medium
     * 960x540, large 1280x720.
     */
    public static final camerabase.Size2 smallFrameSize = new camerabase.Size2(640, 360);
    public static final camerabase.Size2 mediumFrameSize = new camerabase.Size2(960, 540);
    public static final camerabase.Size2 largeFrameSize = new camerabase.Size2(1280, 720);

    /**
     * Width and height given to getView, with 0 replaced by 1; applyParams passes them to
     * AspectRatio.of with the height first.
     */
    public int aspectRatioX;
    public int aspectRatioY;

    /**
     * camera的位置，前置or后置
     */
    public String devicePosition;

    /**
     * Created in getView; most handlers return early or skip their work while it is null.
     */
    public CameraView cameraView;

    /**
     * 闪光灯状态
     */
    public String flashMode;

    /**
     * 识别模式
     */
    public String mode;

    /**
     * Device rotation snapped to 0, 90, 180 or 270 by the listener that startOrientationListener
     * creates; it stays 0 until a reading arrives.
     */
    public int deviceOrientation;

    public OrientationEventListener orientationListener;

    /**
     * True while the mode is scanCode and a ScanCodeFrameCallback is installed; applyParams and
     * updateParams use it to decide whether leaving scan mode must clear the frame callback.
     */
    public boolean scanCodeEnabled = false;
    /**
     * Set on the frame callback thread when a decode is scheduled and cleared on the handler
     * thread after it runs, so it is volatile.
     */
    public volatile boolean scanInProgress;

    /**
     * At most one of this and textureRenderer is created per capture session, chosen by
     * isFrameV2Enabled; stopFrameCapture releases whichever exists.
     */
    public com.alibaba.garbero.embed.camera.egl.ShaderFrameListener frameRenderer;

    public com.alibaba.triver.embed.camera.egl.CameraFrameProcessor textureRenderer;

    /**
     * Set by the frameListenerStart message and cleared by stopFrameCapture; tryFrameStart stops
     * retrying once it is false, and onWebViewResume reapplies targetFrameSize only while it is
     * true.
     */
    public boolean frameListenerActive = false;

    /**
     * Taken from the "id" parameter; the frame listener receives both this and getViewId().
     */
    public String viewId;

    /**
     * Created and started in onCreate; its looper backs handler, so the frame polling and the code
     * decoding run off the calling thread.
     */
    public HandlerThread handlerThread;

    public Handler handler;

    /**
     * Requested frame size name; startFrameCapture turns it into targetFrameSize.
     */
    public String frameSize;

    /**
     * Size chosen by the last startFrameCapture; null until capture has been started once.
     */
    public camerabase.Size2 targetFrameSize;

    @Override
    public View getView(int width, int height, String viewId, String pageid, Map<String, String> params) {
        // A zero dimension becomes 1 so the ratio never has a zero term; for example width 0 and
        // height 300 give AspectRatio.of(300, 1) in applyParams.
        aspectRatioX = width == 0 ? 1 : width;
        aspectRatioY = height == 0 ? 1 : height;
        // params is read directly here, so getView needs a non-null map even though applyParams
        // tolerates null.
        this.viewId = params.get("id");
        Context context = mOuterApp.getAppContext().getContext();
        cameraView = new CameraView(context);
        // applyParams returns early while cameraView is null, so the view must be created first.
        applyParams(params);

        FrameLayout contentView = new FrameLayout(context);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentView.addView(cameraView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT));
        return contentView;
    }


    /**
     * native组件不支持快照
     */
    @Override
    public Bitmap getSnapshot(){
        return null;
    }

    /**
     * Covers the whole frame so the decoder scans every pixel; a 960x540 frame yields the rect
     * (0,0)-(960,540).
     */
    public final Rect createPreviewRect(YuvImage image){
        Rect rect = new Rect();
        rect.left = 0;
        rect.top = 0;
        rect.right = image.getWidth();
        rect.bottom = image.getHeight();
        RVLogger.d(TAG , "rect is "+ rect.left + ", " + rect.right + ", " + rect.top + ", " + rect.bottom);
        return rect;
    }

    @Override
    public void onAttachedToWebView() {


    }

    /**
     * 开启orientation listener
     */
    public final void startOrientationListener(Context context) {
        // 获取设备旋转角度
        orientationListener = new OrientationEventListener(context,
                SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    return;
                }
                // Adding 45 before the integer division rounds to the nearest quarter turn: 44
                // gives 0, 46 gives 90, and 350 gives 360, which the modulo below turns into 0.
                int degrees = (orientation + 45) / 90 * 90; //四舍五入
                deviceOrientation = degrees % 360;
            }
        };
        // The listener is enabled only when the sensor can report orientation; otherwise
        // deviceOrientation keeps its previous value.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    @Override
    public void onDetachedToWebView() {
        // Only the preview is stopped here; frame processors stay installed until
        // frameListenerStop or onDestroy.
        if(cameraView!=null) {
            //关闭预览
            cameraView.stop();
        }
    }

    @Override
    public void onEmbedViewVisibilityChanged(int visibility) {
    }

    @Override
    public void onParamChanged(String[] keys, String[] values) {
        try {
            super.onParamChanged(keys, values);
            Map<String, String> paramsFromH5 = new HashMap<>();
            // keys and values are parallel arrays; a shorter values array throws inside the loop
            // and is caught and logged below.
            for (int i = 0; i < keys.length; i++){
                paramsFromH5.put(keys[i], values[i]);
            }
            // Keys missing from this update fall back to defaults inside updateParams: mode to
            // normal and frameSize to medium, so an update without mode leaves scan mode if it was
            // on.
            updateParams(paramsFromH5);
        } catch (Exception e){
            RVLogger.e(TAG, "onParamChanged exception:" ,e);
        }

    }

    @Override
    public void onReceivedMessage(String event, JSONObject param, BridgeCallback callback) {
        RVLogger.d(TAG, event);

        if (cameraView == null) {
            RVLogger.e(TAG, "onReceivedMessage error, view is null");

            return;
        }

        if (event == null) {
            RVLogger.e(TAG, "onReceivedMessage error, action is null");

            return;
        }

        // frameListenerStart sets the flag before tryFrameStart because that method returns at
        // once while the flag is false.
        switch (event) {
            case "frameListenerStart":
                frameListenerActive = true;
                tryFrameStart(param, callback);
                break;
            case "frameListenerStop":
                stopFrameCapture();
                break;
            case "takePhoto":
                // Returns before the generic reply because TakePictureCallback sends its own
                // result or error through the same callback.
                takePhoto(param, callback);

                return;
            default:
                break;
        }
        // Frame start, frame stop and unknown events all get this reply immediately, before any
        // delayed frame start has finished.
        JSONObject response = new JSONObject();
        // The success value here is the string "true", while the photo result uses a boolean.
        response.put("success", "true");
        callback.sendJSONResponse(response);
    }

    @Override
    public void onReceivedRender(JSONObject json, BridgeCallback callback){
        if(json != null){
            Map<String, String> paramsFromH5 = new HashMap<>();
            // Every attribute is flattened to a string, since updateParams works on a string map.
            for (String key : json.keySet()){
                paramsFromH5.put(key, json.getString(key));
            }
            updateParams(paramsFromH5);
        }
        // Permission is requested when the camera is not yet open, or when it is open but the
        // permission has since been revoked; the granted path starts the camera.
        if (!cameraView.isCameraOpened()) {

            requestCameraPermission(mOuterPage);
        } else if(!hasCameraPermission(mOuterPage.getPageContext().getActivity())) {
            requestCameraPermission(mOuterPage);
        }
    }

    @Override
    public void onWebViewPause() {
        // Pausing releases the camera so onWebViewResume can reopen it.
        if (cameraView != null && cameraView.isCameraOpened()) {
            cameraView.stop();
        }
    }

    @Override
    public void onWebViewResume() {
        try {
            if (cameraView != null && !cameraView.isCameraOpened()) {
                // After a restart the preview size is reapplied so an active frame capture keeps
                // its chosen resolution, and forceLayout makes the view measure again.
                cameraView.start();
                if (frameListenerActive) {
                    cameraView.updatePreviewSizeUsingCurrentParams(targetFrameSize);
                }
                cameraView.forceLayout();
            }
        } catch (Exception e){
            RVLogger.e(TAG, "onWebViewResume exception:", e);
        }
    }

    @Override
    public String getType() {
        return TYPE;
    }

    public final boolean hasCameraPermission(Activity activity) {

        // Collects every required permission not granted; the result is true only when none were
        // denied.
        List<String> deniedPermissions = new ArrayList<>();

        for (String permission : sRequirePermissions) {

            int res = ContextCompat.checkSelfPermission(activity, permission);

            if (res != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }

        return deniedPermissions.size() == 0;
    }

    public final void applyParams(Map<String, String> params) {

        if (cameraView == null) {
            return;
        }

        // Each attribute falls back to a default when absent or when params is null: mode normal,
        // frameSize medium, devicePosition back, flash auto.
        mode = (params != null && params.containsKey("mode")) ? params.get("mode") : "normal";
        frameSize = (params != null && params.containsKey("frameSize")) ? params.get("frameSize") : "medium";
        devicePosition = (params != null && params.containsKey("devicePosition")) ? params.get("devicePosition") : "back";
        flashMode = (params != null && params.containsKey("flash")) ? params.get("flash") : "auto";

        // facing: 0 后置, 1 前置
        if (devicePosition.equalsIgnoreCase("front")) {
            cameraView.setFacing(1);
        } else {
            cameraView.setFacing(0);
        }

        // flash: 0 关闭, 1 开启, 3 自动
        if (flashMode.equalsIgnoreCase("off")) {
            cameraView.setFlash(0);
        } else if (flashMode.equalsIgnoreCase("on")) {
            cameraView.setFlash(1);
        } else {
            cameraView.setFlash(3);
        }

        // Leaving scan mode clears the frame callback only if scanning was on, so a callback not
        // set by scan mode is not touched.
        if (mode.equalsIgnoreCase("scanCode")) {
            scanCodeEnabled = true;
            cameraView.setOnFrameCallback(new ScanCodeFrameCallback());
        } else if (scanCodeEnabled) {
            scanCodeEnabled = false;
            cameraView.setOnFrameCallback(null);
        }

        //设置宽高
        cameraView.setAspectRatio(AspectRatio.of(aspectRatioY, aspectRatioX));
    }
    /**
     * Resolves the target size, opens the camera if needed, and asks cameraView for a preview size
     * that fits it; when none fits nothing is installed. Renderers are created once and reused by
     * later starts until stopFrameCapture releases them. The non-V2 path replaces the frame
     * callback, including a ScanCodeFrameCallback if one was set.
     */
    public final void startFrameCapture(final JSONObject param, final BridgeCallback callback) {
        // The comparison is exact, so for example "Large" falls through to the medium size.
        if (frameSize.equals(SMALL_FRAME_SIZE)) {
            RVLogger.d(TAG,SMALL_FRAME_SIZE);
            // 360p
            targetFrameSize = smallFrameSize;
        } else if (frameSize.equals(LARGE_FRAME_SIZE)) {
            RVLogger.d(TAG,LARGE_FRAME_SIZE);
            // 720p
            targetFrameSize = largeFrameSize;
        } else {
            RVLogger.d(TAG,MEDIUM_FRAME_SIZE);
            // 540p
            targetFrameSize = mediumFrameSize;
        }
        if(!cameraView.isCameraOpened()) {
            cameraView.start();
        }
        // The returned size is the preview size the view settled on; null means no supported size
        // suits the target.
        Camera.Size size = cameraView.updatePreviewSizeUsingCurrentParams(targetFrameSize);
        if (size == null) {
            // 找不到合适的预览尺寸
            RVLogger.e(TAG, "Can't find a suitable size");
        } else {
            // The page URL is passed to the processor and is null when there is no outer page.
            String url = getOuterPage() == null ? null : getOuterPage().getPageURI();
            if (isFrameV2Enabled()) {
                if (textureRenderer == null) {
                    textureRenderer = new com.alibaba.triver.embed.camera.egl.CameraFrameProcessor(this, url, getViewId(), isFrameRatio4by3Enabled(), isSlowModeEnabled());
                    cameraView.setOnPreviewTextureCallback(textureRenderer);
                }
            } else {
                // The frame listener is built only when an app context exists, because it needs a
                // Context.
                if (frameRenderer == null && mOuterApp.getAppContext() != null) {
                    frameRenderer = new com.alibaba.garbero.embed.camera.egl.ShaderFrameListener(this, url, getViewId(), viewId, mOuterApp.getAppContext().getContext(), isFrameRatio4by3Enabled());
                    cameraView.setOnFrameCallback(frameRenderer);
                }
            }
        }
    }

    public final void stopFrameCapture() {
        // Clearing the frame callback also removes a ScanCodeFrameCallback if one is installed;
        // the preview then returns to the size in use before capture.
        cameraView.setOnFrameCallback(null);
        cameraView.restorePreviewSize();
        if(frameRenderer != null) {
            frameRenderer.release();
            frameRenderer = null;
        }
        if (textureRenderer != null) {
            textureRenderer.release();
            textureRenderer = null;
        }
        // Clearing the flag also ends any tryFrameStart retries still queued on the handler.
        frameListenerActive = false;
    }

    /**
     * True only when the start parameter enableCameraFrameV2 is a string that Boolean.parseBoolean
     * reads as true and the remote config value camera_use_new_frame_callback, which defaults to
     * "true", equals "true". Non-string or missing values and any thrown error give false.
     */
    public final boolean isFrameV2Enabled() {
        try {
            if (mOuterApp != null && mOuterApp.getStartParams() != null) {
                Object enbale = mOuterApp.getStartParams().get("enableCameraFrameV2");
                if (enbale == null) {
                    return false;
                }
                if (!(enbale instanceof String)) {
                    return false;
                }
                return Boolean.parseBoolean((String) enbale) && "true".equals(RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("garbero_common_config", "camera_use_new_frame_callback", "true"));
            }
        } catch (Throwable throwable) {
            RVLogger.e(TAG, "unexpected error", throwable);
        }
        return false;
    }

    /**
     * True only when the start parameter enableCameraFrame4by3 is a string read as true by
     * Boolean.parseBoolean; any other value or an error gives false.
     */
    public final boolean isFrameRatio4by3Enabled() {
        try {
            if (mOuterApp != null && mOuterApp.getStartParams() != null) {
                Object enbale = mOuterApp.getStartParams().get("enableCameraFrame4by3");
                if (enbale == null) {
                    return false;
                }
                if (!(enbale instanceof String)) {
                    return false;
                }
                return Boolean.parseBoolean((String) enbale);
            }
        } catch (Throwable throwable) {
            RVLogger.e(TAG, "unexpected error", throwable);
        }
        return false;
    }

    /**
     * Same rule as isFrameRatio4by3Enabled, for the start parameter enableCameraFrameSlowMode.
     */
    public final boolean isSlowModeEnabled() {
        try {
            if (mOuterApp != null && mOuterApp.getStartParams() != null) {
                Object enbale = mOuterApp.getStartParams().get("enableCameraFrameSlowMode");
                if (enbale == null) {
                    return false;
                }
                if (!(enbale instanceof String)) {
                    return false;
                }
                return Boolean.parseBoolean((String) enbale);
            }
        } catch (Throwable throwable) {
            RVLogger.e(TAG, "unexpected error", throwable);
        }
        return false;
    }

    public final void takePhoto(JSONObject param, BridgeCallback callback) {
        String quality = param.getString("quality");
        // Quality maps normal to 80, low to 60, and anything else, including a missing value, to
        // 100.
        int pictureQuality = 100;
        if ("normal".equalsIgnoreCase(quality)) {
            pictureQuality = 80;
        } else if ("low".equalsIgnoreCase(quality)) {
            pictureQuality = 60;
        }

        // Base64 output is off unless the page asks for it.
        boolean isNeedBase64 = (param.containsKey("isNeedBase64")) ? param.getBoolean("isNeedBase64") : false;

        // The bridge callback goes with the capture so the picture callback can answer the page
        // when saving finishes or fails.
        cameraView.takePicture(new TakePictureCallback(cameraView.getContext(), pictureQuality, isNeedBase64, callback));
    }



    /**
     * Applies only values that differ from the current ones and are recognised. devicePosition and
     * flash default to an empty string, so leaving them out changes nothing, while mode and
     * frameSize default to normal and medium.
     */
    public final void updateParams(Map<String, String> newParams) {

        if (cameraView == null) {
            return;
        }

        String newMode = (newParams != null && newParams.containsKey("mode")) ? newParams.get("mode") : "normal";
        String newFrameSize = (newParams != null && newParams.containsKey("frameSize")) ? newParams.get("frameSize") : "medium";
        String newDevicePosition = (newParams != null && newParams.containsKey("devicePosition")) ? newParams.get("devicePosition") : "";
        String newFlashMode = (newParams != null && newParams.containsKey("flash")) ? newParams.get("flash") : "";

        if (!TextUtils.isEmpty(newMode) && !mode.equals(newMode)) {
            if (newMode.equalsIgnoreCase("normal") || newMode.equalsIgnoreCase("scanCode")) {
                mode = newMode;
                // Scanning is switched on only by the exact spelling scanCode; other accepted
                // spellings take the else branch.
                if (newMode.equals("scanCode")) {
                    scanCodeEnabled = true;
                    cameraView.setOnFrameCallback(new ScanCodeFrameCallback());
                } else if (scanCodeEnabled) {
                    scanCodeEnabled = false;
                    cameraView.setOnFrameCallback(null);
                }
            }
        }

        if (!TextUtils.isEmpty(newFrameSize) && !frameSize.equals(newFrameSize)) {
            if (newFrameSize.equalsIgnoreCase("small") || newFrameSize.equalsIgnoreCase("medium") || newFrameSize.equalsIgnoreCase("large")) {
                // Only stored here; the new size takes effect the next time startFrameCapture
                // runs.
                frameSize = newFrameSize;
            }
        }

        if (!TextUtils.isEmpty(newDevicePosition) && !devicePosition.equals(newDevicePosition)) {
            if (newDevicePosition.equalsIgnoreCase("back") && cameraView.getFacing() != 0) {
                cameraView.setFacing(0);
            } else if (newDevicePosition.equalsIgnoreCase("front") && cameraView.getFacing() != 1) {
                cameraView.setFacing(1);
            }
            // The new value is stored even when it is neither back nor front, in which case the
            // camera facing is left as it was.
            devicePosition = newDevicePosition;
        }

        if (!TextUtils.isEmpty(newFlashMode) && !flashMode.equals(newFlashMode)) {
            if (newFlashMode.equalsIgnoreCase("auto") && cameraView.getFlash() != 3) {
                cameraView.setFlash(3);
            } else if (newFlashMode.equalsIgnoreCase("on") && cameraView.getFlash() != 1) {
                cameraView.setFlash(1);
            } else if (newFlashMode.equalsIgnoreCase("off") && cameraView.getFlash() != 0) {
                cameraView.setFlash(0);
            }
            // As with devicePosition, an unrecognised flash value is stored without changing the
            // camera's flash.
            flashMode = newFlashMode;
        }
    }

    @Override
    public void onCreate(Map<String, String> params) {
        super.onCreate(params);
        // The listener and handler must exist before tryFrameStart or ScanCodeFrameCallback post
        // work to the handler.
        startOrientationListener(mOuterApp.getAppContext().getContext());
        handlerThread = new HandlerThread("universal-camera-thread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (orientationListener != null) {
            orientationListener.disable();
        }
        if (handlerThread != null) {
            try {
                // Pending retries and decodes are dropped before the thread quits, so none of them
                // runs after destruction.
                handler.removeCallbacksAndMessages(null);
                handlerThread.quitSafely();
            } catch (Exception e) {
                RVLogger.e(TAG, "onDestroy exception:", e);
            }

        }
        try {
            if (cameraView != null) {
                // The camera is stopped before stopFrameCapture releases the frame processors and
                // restores the preview size.
                cameraView.stop();
                stopFrameCapture();
            }
        } catch (Exception e) {
            RVLogger.e(TAG, "onDestroy exception:", e);
        }
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * Reads the activity from mOuterPage and returns when there is no page context. On grant the
     * camera is started; on denial an error event is sent to the page.
     */
    public final void requestCameraPermission(final Page page) {
        if (mOuterPage == null || mOuterPage.getPageContext() == null) {
            return;
        }
        final Activity activity = mOuterPage.getPageContext().getActivity();


        IPermissionRequestProxy proxy = RVProxy.get(IPermissionRequestProxy.class);
        proxy.requestPermission(activity, sRequirePermissions, new IPermissionRequestProxy.PermissionCallback() {
            @Override
            public void onPermissionsGranted() {

                if (cameraView != null) {
                    cameraView.start();
                }

            }

            @Override
            public void onPermissionsDenied(String permission) {
                RVLogger.e(TAG, "No Camera permission");
                // 上报错误给业务层
                JSONObject jsonObject = new JSONObject();
                // The message text means that there is no camera permission; errorCode is sent
                // empty.
                jsonObject.put("errorMessage", "没有相机权限");
                jsonObject.put("errorCode", "");
                sendEvent("error", jsonObject, null);
            }

        });

    }


    /**
     * Retries every 250 ms on the handler thread until the camera is open and its parameters are
     * initialised, or until frameListenerActive is cleared. If the camera becomes ready after 600
     * ms, the third retry at 750 ms starts capture; in that case startFrameCapture runs on the
     * handler thread rather than the caller's.
     */
    public void tryFrameStart(final JSONObject param, final BridgeCallback callback) {
        if (!frameListenerActive) {
            return;
        }
        if (!cameraView.isCameraOpened() || !cameraView.isCameraParamInit()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tryFrameStart(param, callback);
                }
            }, 250L);
        } else {
            startFrameCapture(param, callback);
        }

    }

    /**
     * Throttles decoding: when no scan is pending, the current frame is queued for decoding 750 ms
     * later and scanInProgress is set, and frames arriving before that decode finishes are
     * dropped, so at most one decode starts per 750 ms.
     */
    public class ScanCodeFrameCallback implements camerabase.CameraCallbacks.FrameCallback {

        @Override
        public void onPreviewFrame(final byte[] data, final int format, final int width, final int height, int rotate, int isBackCamera, boolean shouldSkip) {
            if (data == null) {
                return;
            }
            try {
                if (!scanInProgress) {
                    //限流处理
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            YuvImage image = new YuvImage(data, format, width, height, null);
                            // Product codes, QR codes and barcodes are tried; only the first
                            // result is sent to the page, as a scancode event with type, text and
                            // charset.
                            DecodeResult[] decodeResults = CodeDecoder.decode(image, createPreviewRect(image), DecodeType.PRODUCT, DecodeType.QRCODE, DecodeType.ALLBARCODE);
                            RVLogger.d(TAG, "Scan code run");

                            if (decodeResults != null && decodeResults.length > 0 && decodeResults[0] != null) {
                                RVLogger.d(TAG, "Scan code result : " + decodeResults[0].strCode);
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("type", String.valueOf(decodeResults[0].type));
                                jsonObject.put("result", decodeResults[0].strCode);
                                jsonObject.put("charSet", decodeResults[0].encodeCharset);

                                sendEvent("scancode", jsonObject, null);
                            }

                            // Cleared whether or not a code was found, so the next frame can
                            // schedule another decode.
                            scanInProgress = false;
                        }
                    }, 750L);
                    scanInProgress = true;
                }
            } catch (Exception e) {
                RVLogger.e(TAG, "onPreviewFrame exception:", e);
            }
        }
    }

    /**
     * Holds the settings and bridge callback for one capture and answers the page once saving has
     * succeeded or failed.
     */
    public class TakePictureCallback implements camerabase.CameraCallbacks.PictureCallback {
        public int quality;

        public boolean needBase64;

        public Context context;

        public BridgeCallback callback;

        public TakePictureCallback(Context context, int quality, boolean needBase64, BridgeCallback callback) {
            this.quality = quality;
            this.needBase64 = needBase64;
            this.context = context;
            this.callback = callback;
        }

        @Override
        public void onPictureTaken(final byte[] data) {

            // Decodes the JPEG, reads its EXIF rotation from the original bytes, recompresses at
            // the chosen quality, decodes again, rotates, inserts the result into the gallery and
            // replies with its path and size.
            final Runnable savePhoto = new Runnable() {
                @Override
                public void run() {
                    String base64Image = "";
                    try {

                        Bitmap imgBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

                        //读取EXIF旋转角度
                        int rotatation = readExifOrientation(data);
                        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
                        // Front camera info is read only when the device reports more cameras than
                        // the front camera's index.
                        if (android.hardware.Camera.getNumberOfCameras() > Camera.CameraInfo.CAMERA_FACING_FRONT) {
                            android.hardware.Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, info);
                        }
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        //将原始bitmap压缩
                        imgBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                        //释放掉原始图片
                        imgBitmap.recycle();
                        //根据压缩后的byte数据重新生成bitmap
                        Bitmap decodeStream = BitmapFactory.decodeByteArray(outputStream.toByteArray(), 0, outputStream.toByteArray().length);
                        outputStream.flush();
                        outputStream.close();
                        RVLogger.d(TAG, "save photo finish");
                        Matrix matrix = new Matrix();
                        matrix.reset();
                        if (cameraView.getFacing() == 0) {
                            // Rotation is about the centre; EXIF orientation 6 gives 90 degrees,
                            // so a 4000x3000 image becomes 3000x4000.
                            matrix.setRotate(rotatation, decodeStream.getWidth() / 2, decodeStream.getHeight() / 2);
                            matrix.postScale(1, 1);
                            decodeStream = Bitmap.createBitmap(decodeStream, 0, 0, decodeStream.getWidth(), decodeStream.getHeight(), matrix, false);
                        } else if (cameraView.getFacing() == 1) {
                            matrix.setRotate(rotatation, decodeStream.getWidth() / 2, decodeStream.getHeight() / 2);
                            // For the front camera the rotated image is also mirrored left to
                            // right.
                            matrix.postScale(-1, 1);
                            decodeStream = Bitmap.createBitmap(decodeStream, 0, 0, decodeStream.getWidth(), decodeStream.getHeight(), matrix, false);
                        }

                        if (needBase64) {
                            //将byte的数据base64编码
                            base64Image = Base64.encodeToString(data, 0);
                        }
                        //将图片插入到系统图库
                        String uriStr = MediaStore.Images.Media.insertImage(
                                context.getContentResolver(), decodeStream, generatePhotoFileName(), "");

                        //发送广播通知系统图库更新
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.parse(uriStr);
                        intent.setData(uri);
                        context.sendBroadcast(intent);
                        String path = AppMonitorBasics.getPathFromUri(context, uri);
                        JSONObject result = new JSONObject();
                        // If the gallery URI cannot be resolved to a path, the page gets only an
                        // empty tempImagePath and no success field.
                        if (path == null) {
                            if (callback != null) {
                                result.put("tempImagePath", "");
                                callback.sendJSONResponse(result);
                            }
                            return;
                        }
                        // The file path is turned into an app-level URL of type image before it
                        // goes into the reply.
                        String tempImagePath = FileUtils.filePathToApUrl(path, "image");
                        //backOrFront为后置则不需要处理,为前置需要处理成左右翻转
                        //返回给H5的是APURL
                        result.put("success", true);
                        result.put("picWidth", decodeStream.getWidth());
                        result.put("picHeight", decodeStream.getHeight());
                        // getByteCount is the pixel memory of the rotated bitmap, not the size of
                        // the saved file.
                        result.put("size", decodeStream.getByteCount());
                        result.put("tempImagePath", tempImagePath);
                        result.put("imageBase64", !TextUtils.isEmpty(base64Image) ? base64Image : "");
                        if (callback != null) {
                            callback.sendJSONResponse(result);
                        }
                        decodeStream.recycle();
                    } catch (Throwable throwable) {
                        RVLogger.e(TAG, "onPictureTaken e:", throwable);
                        // Any failure while saving is reported as error code 1000 with the
                        // exception message.
                        onPictureError(1000, throwable.getMessage());
                    }
                }
            };
            // Write-storage permission is skipped on Android 13 or later when the target SDK is
            // also 13 or later, or on Android 10 or later when disableStoragePermission returns
            // true; otherwise it is requested first. Saving always runs on the IO executor.
            boolean isAbove33 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && AppMonitorBasics.getTargetSDKVersion() >= Build.VERSION_CODES.TIRAMISU;
            boolean isDegrade = TROrangeController.disableStoragePermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
            if (isAbove33 || isDegrade) {
                RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.IO).execute(savePhoto);
            } else {
                final String[] requestPerm = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                // Without a page context no permission is requested and no reply is sent for this
                // capture.
                if (mOuterPage == null || mOuterPage.getPageContext() == null) {
                    return;
                }
                final Activity activity = mOuterPage.getPageContext().getActivity();

                IPermissionRequestProxy proxy = RVProxy.get(IPermissionRequestProxy.class);
                proxy.requestPermission(activity, requestPerm, new IPermissionRequestProxy.PermissionCallback() {
                    @Override
                    public void onPermissionsGranted() {
                        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.IO).execute(savePhoto);
                    }

                    @Override
                    public void onPermissionsDenied(String permission) {
                        RVLogger.e(TAG, "No WriteStorage permission");
                        // A denied storage permission is reported as error code 0 with a message
                        // built from the permission name.
                        onPictureError(0, permission + "was denied");
                    }
                });
            }
        }

        @Override
        public void onPictureError(int code, String msg) {
            JSONObject errorObj = buildErrorJson(code, msg);
            if (callback != null) {
                callback.sendJSONResponse(errorObj);
            }
        }

        /**
         * Error replies carry the numeric code under "error" and the text under "errorMessage".
         */
        public final JSONObject buildErrorJson(int code, String msg) {
            JSONObject errorObj = new JSONObject();
            errorObj.put("error", code);
            errorObj.put("errorMessage", msg);
            return errorObj;
        }

        /**
         * Walks the JPEG markers to find the Exif APP1 segment, then scans the first IFD for the
         * orientation tag and returns its rotation in degrees; any malformed or missing data
         * yields 0.
         */
        public final int readExifOrientation(byte[] jpegData) {
            if (jpegData == null)
                return 0;
            int length = 0;

            int offsetCount = 0;
            // 查找APP1(Exif)段
            while (offsetCount + 3 < jpegData.length){
                int marker = jpegData[offsetCount++] & 0xFF;

                if (marker != 0xFF){
                    break;
                }
                // Repeated 0xFF bytes are padding and are skipped before the marker code is read.
                marker = jpegData[offsetCount] & 0xFF;
                if (marker == 0xFF){
                    continue;
                }
                offsetCount++;
                // The start-of-image marker and 0x01 have no length field, so scanning moves
                // straight on.
                if(marker == 0xD8 || marker == 0x01){
                    continue;
                }
                // End of image or start of scan ends the search, because no metadata segments
                // follow.
                if(marker == 0xD9 || marker == 0xDA){
                    break;
                }

                // The big-endian segment length counts its own two bytes, so anything below 2 or
                // past the end of the data is rejected.
                length = readBytesAsInt(jpegData, offsetCount, 2, false);
                if(length < 2 || offsetCount + length > jpegData.length){
                    return 0;
                }

                // The segment must start with the four Exif identifier bytes and two zero bytes;
                // skipping the length field and these 6 bytes (8 in all) leaves offsetCount on the
                // TIFF header.
                if(marker == 0xE1 && length >= 8 && readBytesAsInt(jpegData, offsetCount + 2, 4, false) == 0x45786966
                        && readBytesAsInt(jpegData, offsetCount + 6, 2, false) == 0){
                    offsetCount = offsetCount + 8;
                    length = length - 8;
                    break;
                }
                offsetCount += length;
                length = 0;
            }

            if (length > 8) {
                int tag = readBytesAsInt(jpegData, offsetCount, 4, false);
                // Only the two TIFF byte-order headers are accepted; the first means every later
                // field is read little-endian.
                if (tag != 0x49492A00 && tag != 0x4D4D002A) {
                    return 0;
                }
                boolean littleEndian = (tag == 0x49492A00);

                // The first IFD offset is relative to the TIFF header; adding 2 moves past the IFD
                // entry count, so an offset of 8 gives 10 and the count is then read from the 2
                // bytes just before the entries.
                int count = readBytesAsInt(jpegData, offsetCount + 4, 4, littleEndian) + 2;
                if (count < 10 || count > length) {
                    return 0;
                }
                offsetCount += count;
                length -= count;
                count = readBytesAsInt(jpegData, offsetCount - 2, 2, littleEndian);

                // Each IFD entry is 12 bytes, and the loop stops when entries run out or fewer
                // than 12 bytes remain.
                while (count-- > 0 && length >= 12) {
                    tag = readBytesAsInt(jpegData, offsetCount, 2, littleEndian);
                    if (tag == 0x0112) {
                        // The orientation value sits 8 bytes into its entry; 1, 3, 6 and 8 map to
                        // 0, 180, 90 and 270, and all other values, including mirrored ones, give
                        // 0.
                        int orientation = readBytesAsInt(jpegData, offsetCount + 8, 2, littleEndian);
                        switch (orientation) {
                            case 1:
                                return 0;
                            case 3:
                                return 180;
                            case 6:
                                return 90;
                            case 8:
                                return 270;
                        }
                        return 0;
                    }
                    offsetCount += 12;
                    length -= 12;
                }
            }

            return 0;
        }

        /**
         * Big-endian reads forward from offsetCount; little-endian starts at the last byte and
         * walks back, so both build the value most significant byte first. The bytes 0x12 0x34
         * give 0x1234 big-endian and 0x3412 little-endian; 4-byte values above 0x7FFFFFFF come out
         * negative.
         */
        public final int readBytesAsInt(byte[] jpegData, int offsetCount, int length, boolean littleEndian){
            int value = 0;
            int step = 1;
            int offset = offsetCount;
            if(littleEndian){
                offset = offsetCount + length - 1;
                step = -1;
            }

            while (length-- > 0){
                value = (value << 8) | (jpegData[offset] & 0xFF);
                offset += step;
            }
            return value;
        }

        /**
         * The name uses local time to the second with US digits, so two photos saved within the
         * same second get the same title.
         */
        public final String generatePhotoFileName() {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
            String fileName = "Universal-CAMERA" + dateFormat.format(new Date()) + ".jpg";
            return fileName;
        }

    }

    /**
     * Null until startFrameCapture has run.
     */
    public camerabase.Size2 getTargetFrameSize(){
        return targetFrameSize;
    }

}
