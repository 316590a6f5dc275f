package navigation;

import com.taobao.taopai.container.edit.MediaEditorSession;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens an editing module of the video editor through the session's module plugin.
 */
public class ModuleNavigator {

    public final MediaEditorSession editorSession;

    public ModuleNavigator(MediaEditorSession editorSession) {
        this.editorSession = editorSession;
    }

    public final void showVideoModule(String moduleName) {
        Map<String, Object> params = new HashMap<>();
        params.put("action", "showCustomModule");
        params.put("module_name", moduleName);
        editorSession.runCommand("plugin_video_editor_module", params);
    }
}
