// Stand-in for the runtime-permission SDK's PermissionUtil: a task that runs its granted-task when
// the platform says every permission is held, and otherwise asks the platform for them (from an activity) or runs
// its denied-task (from any other context); a biz listener gets each permission's grant state where those tasks run.
package com.taobao.runtimepermission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * In this stub the bizName, rationale, silence-time and biz-permission setters ignore their
 * arguments, so only the two tasks and the biz listener change what execute does.
 */
public class PermissionUtil {

    public static PermissionRequestTask buildPermissionTask(Context context, String[] permissions) {
        return new PermissionRequestTask(context, permissions);
    }

    public static class PermissionRequestTask {
        private final Context context;
        private final String[] permissions;
        private Runnable onGranted;
        private Runnable onDenied;
        private PermissionListener bizListener;

        PermissionRequestTask(Context context, String[] permissions) {
            this.context = context;
            this.permissions = permissions;
        }

        public PermissionRequestTask setTaskOnPermissionGranted(Runnable task) {
            this.onGranted = task;
            return this;
        }

        public PermissionRequestTask setTaskOnPermissionDenied(Runnable task) {
            this.onDenied = task;
            return this;
        }

        public PermissionRequestTask setBizName(String bizName) {
            return this;
        }

        public PermissionRequestTask setShowRational(boolean show) {
            return this;
        }

        public PermissionRequestTask setRationalStr(String rational) {
            return this;
        }

        public PermissionRequestTask setUseBizPermission(boolean useBizPermission) {
            return this;
        }

        public PermissionRequestTask setSilenceTime(long silenceTime) {
            return this;
        }

        public PermissionRequestTask setBizPermissionListener(PermissionListener listener) {
            this.bizListener = listener;
            return this;
        }

        private void notifyBizListener() {
            if (bizListener == null) {
                return;
            }
            b result = new b();
            result.permissions = permissions;
            result.grantResults = new int[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                result.grantResults[i] = ContextCompat.checkSelfPermission(context, permissions[i]);
            }
            bizListener.onPermissionResult(result);
        }

        /**
         * Stops at the first permission not held; when none is missing, or the array is empty, the
         * granted-task runs and then the listener hears every grant state.
         */
        public void execute() {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    if (context instanceof Activity) {
                        // From an activity this stub only starts the platform request: neither
                        // task nor the biz listener runs, as nothing here hears the platform's
                        // answer.
                        ActivityCompat.requestPermissions((Activity) context, permissions, 0);
                    } else {
                        if (onDenied != null) {
                            onDenied.run();
                        }
                        notifyBizListener();
                    }
                    return;
                }
            }
            if (onGranted != null) {
                onGranted.run();
            }
            notifyBizListener();
        }
    }
}
