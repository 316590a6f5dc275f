/*
 * Wraps an int array of curtain paddings in a parameter map with action "bind_ratio" and the array
 * as data. It runs that map as the "plugin_curatain" command on the editor session given at
 * construction.
 */
package m60;

import com.taobao.taopai.container.edit.MediaEditorSession;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the record page's curtain paddings (3:4, 1:1, 16:9, 9:16) to the session's curtain plugin.
 */
public class CurtainController {

    public final MediaEditorSession editorSession;

    public CurtainController(MediaEditorSession editorSession) {
        this.editorSession = editorSession;
    }

    public final void setCurtainRatio(int[] ratio) {
        Map<String, Object> params = new HashMap<>();
        params.put("action", "bind_ratio");
        params.put("data", ratio);
        editorSession.runCommand("plugin_curatain", params);
    }
}
