/*
 * Plugin named plugin_checkpermision that runs CameraPermissionHelper.checkCamera on the activity
 * stored by initData, passing null for the other two arguments, and never calls the result
 * callback.
 */
package app.plugin;

import android.app.Activity;

import app.common.CameraPermissionHelper;

public class CheckPermissionHandler extends BasePluginHandler {

    public CheckPermissionHandler(){
    }

    @Override
    public String getName() {
        return PLUGIN_CHECKPERMISION;
    }

    @Override
    public void excute(Object permission, PluginResultCallback resultHandler) {
        checkCameraPermission((String) permission);
    }

    public final void checkCameraPermission(String permission) {
        CameraPermissionHelper.checkCamera((Activity) activityRef.get(), null, null);
    }
}
