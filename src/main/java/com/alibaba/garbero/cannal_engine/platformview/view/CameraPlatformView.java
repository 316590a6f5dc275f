/*
 * Hosts a camera preview for the platform-view engine inside a frame layout that reports size and
 * visibility changes. The constructor builds the layout, reads the initial camera options from the
 * extra map, creates the CameraController with this object as its event sender, and adds the
 * camera view to the layout. Size changes re-render the camera, and visibility changes pause or
 * resume it. JS messages can take a photo or start and stop frame capture, attribute updates
 * re-render with the new map, and camera events go back out through fireEvent.
 */
package com.alibaba.garbero.cannal_engine.platformview.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.alibaba.ariver.kernel.common.utils.RVKernelUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.garbero.cannal_engine.platformview.core.WXBasePlatformView;
import com.alibaba.triver.embed.camera.CameraController;
import com.alibaba.triver.embed.camera.CameraController2;
import com.taobao.weex.bridge.SimpleJSCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONArray;

import app.unicorn.UnicornEngineManager;
import embedview.ResponseCallback;
import platformview.PlatformViewFactory;
import platformview.PlatformView;

/**
 * camera
 */
public class CameraPlatformView extends WXBasePlatformView implements CameraController.EventSender {

    /**
     * Created in the constructor before the layout listeners can run, so the listeners' null
     * checks on it only guard a callback that comes in while construction is still going on.
     */
    public final CameraController camera;
    /**
     * The app id is appended in the constructor, so each instance logs under a tag for its own
     * app.
     */
    public String logTag = "TRWidgetPlatformView_Camera_";

    /**
     * Last size reported by onSizeChanged; both stay 0 until the first size change and are reused
     * by onUpdateAttrs.
     */
    public int width;
    public int height;

    /**
     * Assigned only after the layout and its listeners exist, so a size change reported before
     * that sees null and renders with CameraParams.EMPTY() instead.
     */
    public final CameraController2.CameraParams cameraConfig;
    public final InnerFrameLayout frameLayout;

    public CameraPlatformView(int viewId, Context context, HashMap<String, String> params, HashMap<String, Object> extra, HashSet<String> eventSet) {
        super(viewId, context, params, extra, eventSet);
        logTag += mAppId;
        camera = new CameraController(this);

        // The layout is built first because the camera view is added to it below; onSizeChanged
        // stores the new size and then asks the camera to render at that size.
        frameLayout = new InnerFrameLayout(context).whenSizeChanged(new SizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                width = w;
                height = h;
                if (frameLayout != null && camera != null) {
                    camera.requestRender(width, height, cameraConfig == null ? CameraController2.CameraParams.EMPTY() : cameraConfig);
                }
            }
        }).whenVisibilityChanged(new VisibilityChangedListener() {
            @Override
            public void onVisibilityChanged(int visibility) {
                // Only VISIBLE resumes and only GONE or INVISIBLE pauses; any other value leaves
                // the camera as it is.
                if (camera != null) {
                    if (visibility == View.VISIBLE) {
                        camera.onResume();
                    } else if (visibility == View.GONE || visibility == View.INVISIBLE) {
                        camera.onPause();
                    }
                }
            }
        });

        cameraConfig = parseCameraConfig(extra);
        camera.onCreate(context);
        camera.setOuterPage(mPage);
        // The camera view is sized by width and height, which are still 0 unless a size change has
        // already come in. MATCH_PARENT then lets later size changes drive the real dimensions.
        frameLayout.addView(camera.obtainCameraView(width, height, cameraConfig), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (RVKernelUtils.isDebug()) {
            frameLayout.setBackgroundColor(Color.parseColor("#e0e0e0"));
        }
    }

    /**
     * Registers a factory under the name "camera" for the given type; the three-argument create
     * returns null, so only the six-argument form produces a view.
     */
    public static void registerSelf(@NonNull UnicornEngineManager manager, @NonNull final String type) {
        manager.registerPlatformView(type, "camera", new PlatformViewFactory() {
            @Override
            public PlatformView create(Context context, int id, String instanceId) {
                return null;
            }

            @Override
            public PlatformView create(Context context, int id, String instanceId, HashMap<String, String> defParams, HashMap<String, Object> param, HashSet<String> events) {
                return new CameraPlatformView(id, context, defParams, param, events);
            }
        });
    }

    @Override
    public String getLogTag() {
        return logTag;
    }

    @Override
    public View getView() {
        return frameLayout;
    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onDetach() {

    }

    /**
     * Lets the base class dispose first and then releases the camera through onDestroy.
     */
    @Override
    public void dispose() {
        super.dispose();
        camera.onDestroy();
    }

    /**
     * Returns EMPTY() when there is no extra map; otherwise each of id, mode, frameSize, flash and
     * devicePosition is copied only when it is non-empty, so a key given as "" keeps the default
     * of a new CameraParams.
     */
    public final CameraController2.CameraParams parseCameraConfig(HashMap<String, Object> extra) {
        if (extra == null) {
            return CameraController2.CameraParams.EMPTY();
        }
        CameraController2.CameraParams cameraParams = new CameraController2.CameraParams();
        String id = getStringOrNull(extra, "id");
        if (!TextUtils.isEmpty(id)) {
            cameraParams.setId(id);
        }

        String mode = getStringOrNull(extra, "mode");
        if (!TextUtils.isEmpty(mode)) {
            cameraParams.setMode(mode);
        }

        String frameSize = getStringOrNull(extra, "frameSize");
        if (!TextUtils.isEmpty(frameSize)) {
            cameraParams.setFrameSize(frameSize);
        }

        String flash = getStringOrNull(extra, "flash");
        if (!TextUtils.isEmpty(flash)) {
            cameraParams.setFlash(flash);
        }

        String devicePosition = getStringOrNull(extra, "devicePosition");
        if (!TextUtils.isEmpty(devicePosition)) {
            cameraParams.setDevicePosition(devicePosition);
        }

        return cameraParams;
    }

    /**
     * args[0] is a JSON object string with the call's parameters, and args[1] is the JS callback
     * id. An empty action is logged and dropped.
     */
    @Override
    public void onReceivedMessage(String action, JSONArray args, ResponseCallback callback) {
        if (TextUtils.isEmpty(action)) {
            RVLogger.e(getLogTag(), "miss action...");
            return;
        }
        JSONObject param = new JSONObject();
        String jsCallId = "";
        // If parsing or reading args[1] throws, the error is logged and the call goes on with
        // whatever param and jsCallId were set before the failure, at worst an empty object and
        // "".
        try {
            if (args != null && args.length() > 0) {
                param = JSON.parseObject(args.getString(0));
                if (param == null) {
                    param = new JSONObject();
                }
                jsCallId = args.getString(1);
            }
        } catch (Exception e) {
            RVLogger.e(getLogTag(), e.getMessage());
        }
        switch (action) {
            // quality may be null and isNeedBase64 falls back to false when absent. The callback
            // is bound to this instance's unicorn id and the call id, and both must be non-empty
            // or no photo is taken.
            case "takePhoto":
                String quality = param.getString("quality");
                boolean isNeedBase64 = param.getBooleanValue("isNeedBase64");
                final SimpleJSCallback jsCallback = new SimpleJSCallback(mUnicornInstanceId, jsCallId);
                if (TextUtils.isEmpty(mUnicornInstanceId) || TextUtils.isEmpty(jsCallId)) {
                    RVLogger.e(getLogTag(), "unicornInstanceId or callbackId is invalid");
                } else {
                    // Errors and successes reach JS through the same callback; a null result sends
                    // nothing.
                    camera.takePicture(quality, isNeedBase64, new CameraController2.PictureCallback() {
                        @Override
                        public void onPictureError(JSONObject data) {
                            if (data != null) {
                                jsCallback.invoke(data);
                            }
                        }

                        @Override
                        public void onPictureTaken(JSONObject data) {
                            if (data != null) {
                                jsCallback.invoke(data);
                            }
                        }
                    });
                }
                break;
            case "frameListenerStart":
                camera.beginCaptureFame();
                break;
            case "frameListenerStop":
                camera.endCaptureFrame();
                break;
            // Any other action is ignored without logging.
            default:
                break;
        }
    }

    /**
     * Called by CameraController for camera events and forwarded unchanged through fireEvent.
     */
    @Override
    public void sendEvent(String action, JSONObject data) {
        fireEvent(action, data);
    }

    @Override
    public void onUpdateAttrs(Map<String, String> attrs) {
        // A null or empty map is ignored. Otherwise the camera re-renders at the last recorded
        // size using the raw attribute map instead of cameraConfig.
        if (attrs != null && !attrs.isEmpty()) {
            camera.requestRender(width, height, attrs);
        }
    }
}
