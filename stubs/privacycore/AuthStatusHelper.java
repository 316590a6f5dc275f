// Stands in for the AliPrivacy SDK's status reader: the platform's permission state of one permission.
package privacycore;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.alibaba.wireless.aliprivacy.AuthStatus;

public class AuthStatusHelper {

    public static AuthStatus getAuthStatus(Activity activity, String permission) {
        if (activity == null || permission == null) {
            return AuthStatus.UNKNOWN;
        }
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return AuthStatus.GRANTED;
        }
        if (activity.shouldShowRequestPermissionRationale(permission)) {
            return AuthStatus.SHOULD_SHOW_RATIONALE;
        }
        return AuthStatus.FIRST_TIME_OR_NEVER_AGAIN;
    }
}
