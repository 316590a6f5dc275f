/*
 * Subclasses the WindVane camera bridge plugin to take over its photo entry point, and reaches
 * into the parent's private state and helpers by reflection. The takePhoto method hides the soft
 * keyboard and reads the parent's upload parameters. It then sends "camera" and "photo" modes to
 * local routines and all other modes back to the parent. Those routines either ask for runtime
 * permissions first or call the parent's internal open or choose method at once, depending on a
 * per-request flag and a global config switch.
 */
package com.taobao.kepler2.windvane;

import android.app.Activity;
import android.content.Context;
import android.taobao.windvane.config.WVCommonConfig;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.taobao.windvane.jsbridge.api.WVCamera;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.taobao.runtimepermission.PermissionUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MamaWVCamera extends WVCamera {

    /**
     * Registers this class under the stock plugin name, so bridge calls addressed to "WVCamera"
     * are handled by this subclass.
     */
    public static void register() {
        WVPluginManager.registerPlugin("WVCamera", MamaWVCamera.class);
    }

    @Override
    public synchronized void takePhoto(WVCallBackContext wvCallBackContext, String params) {
        // The parent's private initTakePhoto runs only while the global fix flag is off. Both
        // arguments are passed so that the two-parameter method is the one selected.
        if (!WVCommonConfig.commonConfig.fixCameraPermission) {
            callMethod("initTakePhoto", wvCallBackContext, params);
        }
        // The keyboard is hidden only when the context is an Activity whose decor view already
        // exists, since peekDecorView returns null before it is created.
        if (mContext instanceof Activity) {
            View view = ((Activity) mContext).getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputmanger = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        UploadParams mParams = getParams();
        // A null result from the reflective read ends the call with no callback to the page.
        if (mParams == null) {
            return;
        }
        if ("camera".equals(mParams.mode)) {
            openCamera();
        } else if ("photo".equals(mParams.mode)) {
            chosePhoto();
        } else {
            // Any other mode, including a null one, is handled by the stock implementation.
            super.takePhoto(wvCallBackContext, params);
        }
    }

    private void openCamera() {
        UploadParams mParams = getParams();
        if (mParams == null) {
            return;
        }
        // The permission prompt with its rationale text appears only when the request asks for it
        // and the global switch is on; otherwise the internal method is called directly.
        if (mParams.reducePermission && WVCommonConfig.commonConfig.fixCameraPermission) {
            PermissionUtil.buildPermissionTask(
                    mContext,
                    new String[]{
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.CAMERA"})
                    .setTaskOnPermissionGranted(
                            new Runnable() {
                                @Override
                                public void run() {
                                    // Runs only after every listed permission has been granted.
                                    callMethod("openCamaraInternal");
                                }
                            })
                    .setBizName("在线客服")
                    .setShowRational(true)
                    .setRationalStr("\"示例助手\"将使用您的相机/相册，以便您在咨询/投诉处理服务中上传或拍摄照片使用")
                    .execute();
        } else {
            callMethod("openCamaraInternal");
        }
    }

    private void chosePhoto() {
        UploadParams mParams = getParams();
        if (mParams == null) {
            return;
        }
        // Same gating as openCamera, but only the two storage permissions are requested, not
        // camera.
        if (mParams.reducePermission && WVCommonConfig.commonConfig.fixCameraPermission) {
            PermissionUtil.buildPermissionTask(
                    mContext,
                    new String[]{
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE"})
                    .setTaskOnPermissionGranted(
                            new Runnable() {
                                @Override
                                public void run() {
                                    callMethod("chosePhotoInternal");
                                }
                            })
                    .setBizName("在线客服")
                    .setShowRational(true)
                    .setRationalStr("\"示例助手\"将使用您的相机/相册，以便您在咨询/投诉处理服务中上传或拍摄照片使用")
                    .execute();
        } else {
            callMethod("chosePhotoInternal");
        }
    }


    // Reads the private upload parameters of WVCamera via reflection.
    private UploadParams getParams() {
        try {
            // getClass().getSuperclass() resolves to WVCamera only as long as this class is not
            // subclassed further.
            Field mParams = this.getClass().getSuperclass().getDeclaredField("mParams");
            mParams.setAccessible(true);
            return (UploadParams) mParams.get(this);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    // Invokes a private method of WVCamera via reflection.
    private void callMethod(String methodName, Object... value) {
        // Matched by name and argument count; lookup failures are printed and swallowed.
        try {
            Method method = null;
            for (Method m : this.getClass().getSuperclass().getDeclaredMethods()) {
                // With several same-named methods of equal arity, the last one met wins, and
                // getDeclaredMethods returns methods in no fixed order.
                if (m.getName().equals(methodName) && m.getParameterTypes().length == value.length) method = m;
            }
            if (method == null) throw new NoSuchMethodException(methodName);
            method.setAccessible(true);
            // Exceptions thrown by the target method arrive wrapped in InvocationTargetException
            // and are printed here as well, so they never reach the caller.
            method.invoke(this, value);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

}
