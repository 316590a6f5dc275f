// Stands in for the AliPrivacy SDK's callback of opening the app's settings page.
package callback;

import android.content.Intent;

public interface OpenSettingsCallback {
    void onOpenSuccess(Intent intent);

    void onOpenFailed(Exception e, Intent intent);
}
