/*
 * Registered under "plugin_video_editor_module", the plugin turns a request map's action and
 * module_name into a show, close, commit or rollback call on the hub manager. ModuleNavigator
 * sends the show form.
 */
package plugin;

import java.util.Map;

import app.plugin.api.CustomPlugin;

import hub.HubManager;

/**
 * The edit page's "plugin_video_editor_module" command: shows, closes, commits or rolls back the
 * editing module named in the request through the hub manager.
 */
public class HubPlugin implements CustomPlugin {

    public static final String NAME = "plugin_video_editor_module";

    public final HubManager hubManager;

    public HubPlugin(HubManager hubManager) {
        this.hubManager = hubManager;
    }

    @Override
    public void excute(Object handlerInfo, PluginResultCallback resultHandler) {
        // handlerInfo must be a Map whose action and module_name values are strings, or the casts
        // throw. An unknown or missing action does nothing, and resultHandler is never called.
        Map<?, ?> request = (Map<?, ?>) handlerInfo;
        String action = (String) request.get("action");
        String name = (String) request.get("module_name");
        if ("showCustomModule".equals(action)) {
            hubManager.showModule(name);
        } else if ("closeCustomModule".equals(action)) {
            hubManager.closeModule(name);
        } else if ("commit".equals(action)) {
            hubManager.commit(name);
        } else if ("rollback".equals(action)) {
            hubManager.rollback(name);
        }
    }

    @Override
    public String getName() {
        return NAME;
    }
}
