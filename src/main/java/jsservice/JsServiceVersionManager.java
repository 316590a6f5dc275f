/*
 * Saves the version string of the last installed JS service under the key "version" in a private
 * shared-preferences file. It does this through one lazily created instance.
 */
package jsservice;

import android.content.Context;

import com.taobao.kepler.utils.ApplicationHolder;

/** Keeps the version of the JS service last downloaded and installed. */
public class JsServiceVersionManager {
    private static final String PREFS = "weex_js_service";
    private static volatile JsServiceVersionManager instance;

    public static JsServiceVersionManager getInstance() {
        if (instance == null) {
            instance = new JsServiceVersionManager();
        }
        return instance;
    }

    public void updateSuccess(String version) {
        // apply() writes asynchronously, so this returns before the value reaches disk.
        ApplicationHolder.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putString("version", version).apply();
    }
}
