/*
 * Asks the editor session's module plugin to close a custom module by name.
 */
package imagemodule;

import com.taobao.taopai.container.edit.MediaEditorSession;

import java.util.HashMap;
import java.util.Map;

import app.plugin.BasePluginHandler;

/**
 * Closes a module of the image editor through the session's module plugin.
 */
public class ImageModuleController {

    public final MediaEditorSession editorSession;

    public ImageModuleController(MediaEditorSession editorSession) {
        this.editorSession = editorSession;
    }

    public final void closeImageModule(String moduleName) {
        // The command is a parameter map holding the close action and the module name, run against
        // the module plugin.
        Map<String, Object> params = new HashMap<>();
        params.put(BasePluginHandler.ACTION, BasePluginHandler.CLOSECUSTOMMODULE);
        params.put(BasePluginHandler.MODULE_NAME, moduleName);
        editorSession.runCommand(BasePluginHandler.PLUGIN_MODULE, params);
    }
}
