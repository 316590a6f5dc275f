// Stand-in for the TMS (themis) container's host-app description: name, version and application.
package info;

import android.app.Application;

public interface AppInfo extends AppInfoAdapter {
    String getAppName();

    String getAppVersion();

    Application getApplicationContext();
}
