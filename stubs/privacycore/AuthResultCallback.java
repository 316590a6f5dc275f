// Stands in for the AliPrivacy SDK's authorization request callback (the same callback the SDK's
// core takes as core.AppLifeCycleManager).
package privacycore;

import core.AppLifeCycleManager;

public interface AuthResultCallback extends AppLifeCycleManager {
}
