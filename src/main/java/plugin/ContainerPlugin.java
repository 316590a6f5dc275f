package plugin;

import android.view.View;

import app.plugin.api.CustomPlugin;

/**
 * The edit page's "plugin_container" command: answers the view that holds the editing modules.
 */
public class ContainerPlugin implements CustomPlugin {

    public static final String NAME = "plugin_container";

    public final View container;

    public ContainerPlugin(View container) {
        this.container = container;
    }

    @Override
    public void excute(Object handlerInfo, PluginResultCallback resultHandler) {
        resultHandler.callback(container);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
