// Stands in for the AliPrivacy SDK's listener of a permission request's answer.
package privacycore;

import com.alibaba.wireless.aliprivacy.AuthStatus;

import java.util.Map;

public interface PermissionRequestListener {
    void onResult(int requestCode, Map<String, AuthStatus> result);
}
