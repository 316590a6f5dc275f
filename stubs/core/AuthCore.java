// Stands in for the AliPrivacy SDK's core: authorization states from the platform's permission
// state, requests through the SDK's AuthRequestFragment, and the app's settings page.
package core;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.alibaba.wireless.aliprivacy.AuthStatus;
import com.alibaba.wireless.aliprivacy.AuthType;
import com.alibaba.wireless.aliprivacy.request.AuthRequestFragment;

import callback.OpenSettingsCallback;
import config.DefaultConfig;
import config.DefaultHandler;
import privacycore.AuthStatusHelper;

public class AuthCore {

    /** Request code of a request that could not be made (no activity, or a type without permissions). */
    public static final int REQUEST_NOT_MADE = -1;

    private static final String FRAGMENT_TAG = "aliprivacy_auth_request";

    private static Context appContext;

    public static void init(Context context, DefaultConfig config, DefaultHandler handler) {
        appContext = context.getApplicationContext();
    }

    /** GRANTED when every permission of the type is; else the state of the first one that is not. */
    public static AuthStatus getAuthStatus(Activity activity, AuthType authType) {
        String[] permissions = authType.getPermissions();
        if (permissions.length == 0) {
            return AuthStatus.UNKNOWN;
        }
        for (String permission : permissions) {
            AuthStatus status = AuthStatusHelper.getAuthStatus(activity, permission);
            if (status != AuthStatus.GRANTED) {
                return status;
            }
        }
        return AuthStatus.GRANTED;
    }

    public static AuthStatus getAuthStatus(Activity activity, String permission) {
        return AuthStatusHelper.getAuthStatus(activity, permission);
    }

    public static void openAuthSettings(Context context, AuthType authType) {
        openAuthSettings(context, authType, null);
    }

    public static void openAuthSettings(Context context, AuthType authType, OpenSettingsCallback callback) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            if (callback != null) {
                callback.onOpenSuccess(intent);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onOpenFailed(e, intent);
            }
        }
    }

    /** The answer comes back with request code 3 and the type's combined state. */
    public static void requestAuth(Context context, final AuthType authType, final AppLifeCycleManager callback) {
        if (!(context instanceof Activity) || authType.getPermissions().length == 0) {
            if (callback != null) {
                callback.onResult(REQUEST_NOT_MADE, authType, AuthStatus.UNKNOWN);
            }
            return;
        }
        final Activity activity = (Activity) context;
        request(activity, authType.getPermissions(), (requestCode, result) -> {
            if (callback != null) {
                callback.onResult(requestCode, authType, getAuthStatus(activity, authType));
            }
        });
    }

    /** Asks for the given permissions; the caller learns the answer through the permission state. */
    public static void requestAuth(Context context, String[] permissions, Object callback) {
        if (context instanceof Activity && permissions != null && permissions.length > 0) {
            request((Activity) context, permissions, null);
        }
    }

    private static void request(Activity activity, String[] permissions, privacycore.PermissionRequestListener listener) {
        FragmentManager fm = activity.getFragmentManager();
        AuthRequestFragment fragment = (AuthRequestFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new AuthRequestFragment();
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        }
        fragment.setPermissionRequestListener(listener);
        fragment.requestPermissions(permissions, AuthRequestFragment.PERMISSION_REQ_CODE);
    }
}
