package u60;

import app.plugin.api.CustomPlugin;

import drabelor.customizer.BaseRecordCustomizer;
import drabelor.module.HubModule;

import recordmodule.RecordModule;

import java.util.List;

/**
 * The default capture customizer: its one module is the hub; it adds no plugins of its own.
 */
public class MediaCapCustomizer extends BaseRecordCustomizer {

    @Override
    public List<CustomPlugin> getCustomPlugins() {
        return null;
    }

    @Override
    public RecordModule onCreateModule(String moduleName) {
        if (NAME_HUB.equals(moduleName)) {
            return new HubModule(moduleName, editorSession, recordModel);
        }
        return null;
    }

    @Override
    public void onEnter() {
    }
}
