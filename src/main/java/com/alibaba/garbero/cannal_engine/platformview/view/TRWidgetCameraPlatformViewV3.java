/*
 * Wraps a camera controller as a Weex platform view. onCreated creates the controller, builds a
 * frame-layout container that reports size changes, and fills it with the controller's camera
 * view. Camera props from the component setters collect in one CameraParams object. That object
 * goes to obtainCameraView and to every size-driven requestRender, while attribute updates pass
 * their own map to requestRender. Attach and detach resume and pause the controller only when a
 * config switch allows it, and dispose destroys it. An optional frame detector removes itself on
 * success; on failure it raises an "error" event and destroys the camera.
 */
package com.alibaba.garbero.cannal_engine.platformview.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.alibaba.ariver.kernel.common.utils.RVKernelUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.cannal_engine.TRWidgetInstance;
import com.alibaba.garbero.cannal_engine.platformview.core.WXBasePlatformView;
import com.alibaba.garbero.cannal_engine.platformview.core.WXBasePlatformViewV3;
import com.taobao.android.weex_framework.bridge.MUSCallback;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.android.weex_framework.platform.SimpleComponentHolder;
import com.taobao.android.weex_framework.platform.WXComponentProp;

import java.util.Map;

import app.utils.WidgetToastHelper;

/**
 * The instance passes itself to its own CameraController at construction, so that controller gets
 * this class as its EventSender and events it emits go out through sendEvent.
 */
public class TRWidgetCameraPlatformViewV3 extends WXBasePlatformViewV3 implements com.alibaba.triver.embed.camera.CameraController.EventSender {

    /**
     * These hyphenated prop names are accepted next to the camelCase ones, and each pair feeds the
     * same CameraParams setter.
     */
    public static final String KEY_FRAME_SIZE_COMPAT = "frame-size";
    public static final String KEY_PARAM_DEVICE_POSITION_COMPAT = "device-position";

    /**
     * TAG is not final because onCreated appends mAppId, so log lines carry the app id only after
     * creation.
     */
    private String TAG = "TRWidgetPlatformView_Camera_";

    private static final String TYPE_NAME = "camera";

    private com.alibaba.triver.embed.camera.CameraController mCameraViewFacade;

    /**
     * This holds prop values whether they arrive before or after onCreated; they take effect on
     * the next obtainCameraView or requestRender.
     */
    private com.alibaba.triver.embed.camera.CameraController2.CameraParams mSceneArgs =
            new com.alibaba.triver.embed.camera.CameraController2.CameraParams();
    
    /**
     * Width and height start at 0 and change only in the container's size callback, so the camera
     * view is first obtained with whatever size has been recorded by then.
     */
    private int mWidth;
    private int mHeight;
    private WXBasePlatformView.InnerFrameLayout mPlatformViewContainer;

    public TRWidgetCameraPlatformViewV3(Context context, int viewId) {
        super(context, viewId);
    }

    @Override
    public void attach(@NonNull SimpleComponentHolder holder, @NonNull host.PlatformViewHost holder2) {
        super.attach(holder, holder2);
    }

    @Override
    public void onAttach() {
        if (mCameraViewFacade != null) {
            // With the config switch off, detaching leaves the camera running and attaching does
            // not resume it.
            if (app.widget.WidgetConfig.enableWidgetV3CameraPause()) {
                mCameraViewFacade.onResume();
            }
        }
    }

    @Override
    public void onDetach() {
        if (mCameraViewFacade != null) {
            if (app.widget.WidgetConfig.enableWidgetV3CameraPause()) {
                mCameraViewFacade.onPause();
            }
        }
    }

    @Override
    public View getView() {
        return mPlatformViewContainer;
    }

    @Override
    public void dispose() {
        super.dispose();
        // 释放摄像头资源
        mCameraViewFacade.onDestroy();
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // The app id is appended once per onCreated call.
        TAG += mAppId;
        //初始化CameraView门面类
        mCameraViewFacade = new com.alibaba.triver.embed.camera.CameraController(this);
        mPlatformViewContainer = new WXBasePlatformView.InnerFrameLayout(getContext()).whenSizeChanged(new WXBasePlatformView.SizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                mWidth = w;
                mHeight = h;
                if (mPlatformViewContainer != null) {
                    // CameraController 走 requestRender 函数
                    if (mCameraViewFacade != null) {
                        // Each size change re-renders at the new size with the current params. For
                        // example, going from 1080x1920 to 1920x1080 calls requestRender(1920,
                        // 1080, mSceneArgs).
                        mCameraViewFacade.requestRender(mWidth, mHeight, mSceneArgs == null ? com.alibaba.triver.embed.camera.CameraController2.CameraParams.EMPTY() : mSceneArgs);
                    }
                }
            }
        }).whenVisibilityChanged(new WXBasePlatformView.VisibilityChangedListener() {
            @Override
            public void onVisibilityChanged(int visibility) {
            }
        });

        // onCreate and setOuterPage run before obtainCameraView, so the controller already has its
        // context and page when it builds the view.
        mCameraViewFacade.onCreate(getContext());
        mCameraViewFacade.setOuterPage(mPage);
        View cameraView = mCameraViewFacade.obtainCameraView(mWidth, mHeight, mSceneArgs);
        // The camera view fills the container through MATCH_PARENT, so the container's size-change
        // callback tracks the visible camera area.
        mPlatformViewContainer.addView(cameraView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (RVKernelUtils.isDebug()) {
            mPlatformViewContainer.setBackgroundColor(Color.parseColor("#e0e0e0"));
        }
        // The detector is installed last, after the camera view is already in the container.
        trySetCameraDetector();
    }

    /**
     * Installs a CameraFrameDetector only when mApp exists and the rules built from mApp set
     * needDetect. Otherwise the camera runs without frame checking.
     */
    private void trySetCameraDetector() {
        if (mApp != null) {
            final com.alibaba.triver.embed.camera.detector.CameraFrameDetector.DetectRules rules =
                    new com.alibaba.triver.embed.camera.detector.CameraFrameDetector.DetectRules(mApp);
            if(rules.needDetect){
                if(null!=mCameraViewFacade){
                    mCameraViewFacade.setCameraDetector(new com.alibaba.triver.embed.camera.detector.CameraFrameDetector(new com.alibaba.triver.embed.camera.detector.CameraFrameDetector.DetectCallback() {
                        @Override
                        public void onDetectComplete() {
                            if (mCameraViewFacade != null) {
                                RVLogger.d(TAG, "camera frame detect complete! remove detector");
                                // A completed detection clears the detector from the controller,
                                // so the check runs only until its first success.
                                mCameraViewFacade.setCameraDetector(null);
                            }
                        }

                        @Override
                        public void onDetectFailed() {
                            // On failure the user sees a toast and JS gets an "error" event with
                            // errorMessage and errorCode, and then the controller is destroyed.
                            WidgetToastHelper.showToast(TRWidgetCameraPlatformViewV3.this.getContext(),"唤起失败，请稍后重试");
                            JSONObject errorObject = new JSONObject();
                            errorObject.put("errorMessage", "相机异常");
                            errorObject.put("errorCode", "Camera Exception");
                            sendEvent("error", errorObject);
                            RVLogger.e(TAG, "camera frame detect failed! begin destroy camera");
                            mCameraViewFacade.onDestroy();
                            if(null!=mApp){
                                TRWidgetInstance.TRWidgetInstanceData data = mApp.getData(TRWidgetInstance.TRWidgetInstanceData.class);
                            }
                        }
                    }, rules, mApp));
                }
            }
        } else {
            RVLogger.e(TAG, "mApp is null, cannot set CameraDetector");
        }
    }

    @Override
    public void onUpdateAttrs(Map<String, String> attrs) {
        super.onUpdateAttrs(attrs);
        if (mCameraViewFacade == null && mPlatformViewContainer == null) {
            return;
        }
        // Updated attributes go to requestRender as a raw map together with the last recorded
        // size, not through mSceneArgs.
        mCameraViewFacade.requestRender(mWidth, mHeight, attrs);
    }

    @Override
    public void sendEvent(String event, JSONObject data) {
        // This is the EventSender entry point used by the controller, and it forwards to the
        // platform view base.
        super.sendEvent(event, data);
    }

    //-----------------------------------------------------------------------------------------------------------------
    /**
     * 属性
     * 模式
     */
    @WXComponentProp(name = "mode")
    public void setMode(String mode) {
        // Like every prop setter below, this only writes into mSceneArgs and does not trigger a
        // render by itself.
        mSceneArgs.setMode(mode);
    }

    @WXComponentProp(name = "devicePosition")
    public void setDevicePosition(String devicePosition) {
        mSceneArgs.setDevicePosition(devicePosition);
    }

    @WXComponentProp(name = KEY_PARAM_DEVICE_POSITION_COMPAT)
    public void setDevicePositionCompat(String devicePosition) {
        mSceneArgs.setDevicePosition(devicePosition);
    }

    @WXComponentProp(name = "frameSize")
    public void setFrameSize(String frameSize) {
        mSceneArgs.setFrameSize(frameSize);
    }

    @WXComponentProp(name = KEY_FRAME_SIZE_COMPAT)
    public void setFrameSizeCompat(String frameSize) {
        mSceneArgs.setFrameSize(frameSize);
    }

    @WXComponentProp(name = "id")
    public void setId(String id) {
        mSceneArgs.setId(id);
    }

    @WXComponentProp(name = "flash")
    public void setFlash(String flash) {
        mSceneArgs.setFlash(flash);
    }

    //-----------------------------------------------------------------------------------------------------------------
    /**
     * 方法
     * 开始监听帧
     * @param callback 回调
     */
    @JSMethod
    public void frameListenerStart(com.taobao.android.weex_framework.bridge.MUSCallback callback) {
        // With a controller present, frame capture starts and the callback gets
        // {"result":"success"}. Without one, it gets "failed" plus an error message.
        if (mCameraViewFacade != null) {
            mCameraViewFacade.beginCaptureFame();
            JSONObject result = new JSONObject();
            result.put("result", "success");
            callback.invoke(result);
            return;
        }
        JSONObject result = new JSONObject();
        result.put("result", "failed");
        result.put("error", "mCameraViewFacade is null");
        callback.invoke(result);
    }

    /**
     * 方法
     * 结束监听帧
     */
    @JSMethod
    public void frameListenerStop() {
        // Stopping is silent: there is no callback, and nothing happens if the controller is
        // absent.
        if (mCameraViewFacade != null) {
            mCameraViewFacade.endCaptureFrame();
        }
    }

    /**
     * 方法
     * 拍照
     * @param jsonObject 拍照参数（quality、isNeedBase64）
     * @param successCallback 拍照成功的回调
     * @param errorCallback 拍照失败的回调
     */
    @JSMethod
    public void takePhoto(JSONObject jsonObject, final MUSCallback successCallback,
                          final MUSCallback errorCallback) {
        // Without a controller, neither callback is invoked.
        if (mCameraViewFacade == null) {
            return;
        }
        // The defaults are quality "normal" and no base64. getBooleanValue yields false for a
        // missing key, so {"quality":"high"} becomes ("high", false). A quality key present with a
        // null value passes null.
        String quality = "normal";
        boolean isNeedBase64 = false;
        if (jsonObject!=null) {
            if (jsonObject.containsKey("quality")) {
                quality = jsonObject.getString("quality");
            }
            isNeedBase64 = jsonObject.getBooleanValue("isNeedBase64");
        }
        mCameraViewFacade.takePicture(quality,isNeedBase64, new com.alibaba.triver.embed.camera.CameraController2.PictureCallback() {
            @Override
            public void onPictureTaken(JSONObject jsonObject) {
                // A null result payload or a missing callback makes the result get dropped without
                // notice.
                if (jsonObject != null && successCallback != null) {
                    successCallback.invoke(jsonObject);
                }
            }

            @Override
            public void onPictureError(JSONObject jsonObject) {
                if (jsonObject != null && errorCallback != null) {
                    errorCallback.invoke(jsonObject);
                }
            }
        });
    }

}
