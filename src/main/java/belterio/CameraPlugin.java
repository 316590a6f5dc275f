/*
 * Swaps the WindVane camera bridge plugin for a subclass that dispatches takePhoto by the
 * request's upload mode. It reads the superclass's mParams field and calls the superclass's
 * declared methods through reflection. When both the request flag reducePermission and the global
 * fixCameraPermission config are on, it asks for runtime permissions before handing off to the
 * parent's internal gallery or camera method. takePhoto must run first, because each path reads
 * the upload params that the parent holds.
 */
package belterio;

import android.Manifest;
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

public class CameraPlugin extends WVCamera {

    public static void register() {
        // Registers this class under the bridge name "WVCamera", so calls to that plugin name are
        // served by this subclass.
        WVPluginManager.registerPlugin("WVCamera", CameraPlugin.class);
    }

    /**
     * Finds a method declared directly on the superclass, by name and argument count. Lookup or invocation
     * failures are printed and swallowed, so the call then does nothing. getSuperclass() is
     * WVCamera only while the runtime class is exactly CameraPlugin.
     */
    public final void callSuperMethod(String method, Object... args) {
        try {
            Method selectPhoto = null;
            for (Method m : getClass().getSuperclass().getDeclaredMethods()) {
                // The first declared method with a matching name and parameter count wins, so
                // overloads with equal counts are told apart only by reflection order.
                if (m.getName().equals(method) && m.getParameterTypes().length == args.length) {
                    selectPhoto = m;
                    break;
                }
            }
            if (selectPhoto == null) {
                throw new NoSuchMethodException(method);
            }
            selectPhoto.setAccessible(true);
            selectPhoto.invoke(this, args);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the field cannot be read, and each caller then returns without doing
     * anything.
     */
    public final UploadParams getUploadParams() {
        try {
            Field mParams = getClass().getSuperclass().getDeclaredField("mParams");
            mParams.setAccessible(true);
            return (UploadParams) mParams.get(this);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }

    public final void chosePhoto() {
        UploadParams uploadParams = getUploadParams();
        if (uploadParams == null) {
            return;
        }

        // Permissions are requested only when both flags are true; in every other case the
        // parent's gallery method runs at once.
        if (uploadParams.reducePermission && WVCommonConfig.commonConfig.fixCameraPermission) {
            PermissionUtil.buildPermissionTask(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}).setTaskOnPermissionGranted(new Runnable() {
                @Override
                public void run() {
                    // Runs only after the storage permissions are granted; a denial leaves the
                    // call unanswered here.
                    callSuperMethod("chosePhotoInternal");
                }
            }).setBizName("在线客服").setShowRational(true).setRationalStr("\"示例应用\"将使用您的相机/相册，以便您在咨询/投诉处理服务中上传或拍摄照片使用").execute();
        } else {
            // 还是走原有的逻辑
            callSuperMethod("chosePhotoInternal");
        }
    }

    public final void openCamera() {
        UploadParams uploadParams = getUploadParams();
        if (uploadParams == null) {
            return;
        }
        if (uploadParams.reducePermission && WVCommonConfig.commonConfig.fixCameraPermission) {
            PermissionUtil.buildPermissionTask(mContext, new String[]{Manifest.permission.CAMERA}).setTaskOnPermissionGranted(new Runnable() {
                @Override
                public void run() {
                    // The lookup is by exact name, so this string must match the parent's method
                    // as spelled.
                    callSuperMethod("openCamaraInternal");
                }
            }).setBizName("在线客服").setShowRational(true).setRationalStr("\"示例应用\"将使用您的相机/相册，以便您在咨询/投诉处理服务中上传或拍摄照片使用").execute();
        } else {
            // 还是走原有的逻辑
            callSuperMethod("openCamaraInternal");
        }
    }

    @Override
    public synchronized void takePhoto(WVCallBackContext wvCallBackContext, String params) {
        // 关闭走原生的修复
        if (!WVCommonConfig.commonConfig.fixCameraPermission) {
            // Only when the config flag is off does the parent's initTakePhoto run with the
            // callback and params before mParams is read below.
            callSuperMethod("initTakePhoto", wvCallBackContext, params);
        }

        Context context = this.mContext;
        // The keyboard is hidden only for an Activity context whose decor view already exists,
        // since peekDecorView returns null before that.
        if (context instanceof Activity) {
            //hide keyboard
            View contentView = ((Activity)context).getWindow().peekDecorView();
            if (contentView != null) {
                InputMethodManager imm = (InputMethodManager) this.mContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(contentView.getWindowToken(), 0);
            }

        }

        UploadParams uploadParams = getUploadParams();
        if (uploadParams == null) {
            return;
        }

        // A literal-first equals keeps a null mode from throwing; null or any other value falls
        // through to the parent's takePhoto.
        if ("camera".equals(uploadParams.mode)) {
            // 如果是openCam的方式，走下面的逻辑
            openCamera();
        } else if ("photo".equals(uploadParams.mode)) {
            // 从相册
            chosePhoto();
        } else {
            // 走原始的逻辑
            super.takePhoto(wvCallBackContext, params);
        }
    }
}
