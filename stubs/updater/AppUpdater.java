// Stand-in for the app-update SDK's manual update entry (imported as updater.AppUpdater): a start runs the
// update stand-in's check (com.taobao.update.UpdateManager) and logs its answer.
package updater;

import android.util.Log;

import com.taobao.update.UpdateManager;

public class AppUpdater {
    private static final AppUpdater INSTANCE = new AppUpdater();

    public static AppUpdater getInstance() {
        return INSTANCE;
    }

    public void startUpdate(boolean background, boolean silent) {
        UpdateManager.getInstance().checkUpdate((ok, result, error) ->
                Log.i("AppUpdater", ok ? "update answer " + result : "no update: " + error));
    }
}
