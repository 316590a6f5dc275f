// Stand-in for the PopLayer SDK's page/trigger config updater (configupdate.ConfigUpdater). There is no
// PopLayer config server, so an update only logs.
package configupdate;

import android.util.Log;

public class ConfigUpdater {
    private static final ConfigUpdater INSTANCE = new ConfigUpdater();

    public static ConfigUpdater instance() {
        return INSTANCE;
    }

    public void updateConfig() {
        Log.i("PopLayer", "ConfigUpdater.updateConfig");
    }
}
