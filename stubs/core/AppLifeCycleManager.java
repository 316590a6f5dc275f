// Stands in for the AliPrivacy SDK's callback of an authorization request (request code 3 = the
// permission dialog answered).
package core;

import com.alibaba.wireless.aliprivacy.AuthStatus;
import com.alibaba.wireless.aliprivacy.AuthType;

public interface AppLifeCycleManager {
    void onResult(int requestCode, AuthType authType, AuthStatus authStatus);
}
