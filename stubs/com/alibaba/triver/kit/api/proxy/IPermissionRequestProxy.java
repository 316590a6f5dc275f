// Stand-in for the mini-app kit's runtime-permission proxy (com.alibaba.triver.kit.api.proxy.IPermissionRequestProxy);
// the default answers from the platform: granted when the app holds every permission asked for, else the
// platform request is shown and the caller hears of the first missing permission as denied.
package com.alibaba.triver.kit.api.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;

@DefaultImpl("com.alibaba.triver.kit.api.proxy.IPermissionRequestProxy$Default")
public interface IPermissionRequestProxy extends Proxiable {
    interface PermissionCallback {
        void onPermissionsGranted();

        void onPermissionsDenied(String deniedPermission);
    }

    void requestPermission(Activity activity, String[] permissions, PermissionCallback callback);

    class Default implements IPermissionRequestProxy {
        @Override
        public void requestPermission(Activity activity, String[] permissions, PermissionCallback callback) {
            Context context = activity != null ? activity : com.alibaba.ariver.kernel.common.utils.ProcessUtils.getContext();
            for (String permission : permissions) {
                if (context == null || ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    if (activity != null) {
                        ActivityCompat.requestPermissions(activity, permissions, 0);
                    }
                    callback.onPermissionsDenied(permission);
                    return;
                }
            }
            callback.onPermissionsGranted();
        }
    }
}
