/*
 * Shows or closes a named module on the RecordModuleManager stored by initData, as the map's
 * action value asks; the bundle is passed only on show. Other actions do nothing, and the callback
 * is not called.
 */
package app.plugin;

import android.os.Bundle;

import java.util.Map;

public class ModuleHandler extends BasePluginHandler {

    public ModuleHandler() {
    }

    @Override
    public String getName() {
        return PLUGIN_MODULE;
    }

    @Override
    public void excute(Object object, PluginResultCallback resultHandler) {
        Map<String, Object> res = (Map<String, Object>) object;
        String action = (String) res.get(ACTION);
        String name = (String) res.get(MODULE_NAME);
        Bundle bundle = (Bundle) res.get(MODULE_BUNDLE);
        if (action.equals(SHOWCUSTOMMODULE)) {
            stateUpdater.showModule(name, bundle);
        } else if (action.equals(CLOSECUSTOMMODULE)) {
            stateUpdater.closeModule(name);
        }
    }
}
