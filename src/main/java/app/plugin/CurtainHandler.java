/*
 * Keeps curtain settings (gravity, background color and ratio) sent as maps whose "action" picks
 * the field and whose "data" holds the value; the getters expose them. A value of the wrong type
 * is ignored and the old value kept, unknown actions change nothing, and the same map is echoed to
 * the callback.
 */
package app.plugin;

import java.util.Map;

import app.plugin.api.CustomPlugin;

public class CurtainHandler implements CustomPlugin {

    /**
     * These start at -1 until a matching action binds a value; ratio starts null.
     */
    public int gravity = -1;
    public int backgroundColor = -1;
    public int[] ratio;

    @Override
    public void excute(Object handlerInfo, PluginResultCallback resultHandler) {
        Map<String, Object> res = (Map<String, Object>) handlerInfo;
        String action = (String) res.get("action");
        switch (action) {
            case "bind_gravity":
                if (res.get("data") instanceof Integer) {
                    gravity = (int) res.get("data");
                }
                break;
            case "bind_backgroundcolor":
                if (res.get("data") instanceof Integer) {
                    backgroundColor = (int) res.get("data");
                }
                break;
            case "bind_ratio":
                if (res.get("data") instanceof int[]) {
                    ratio = (int[]) res.get("data");
                }
                break;
            default:
                break;
        }
        resultHandler.callback(handlerInfo);
    }

    @Override
    public String getName() {
        return "plugin_curatain";
    }

    public int getCustomGravity() {
        return gravity;
    }

    public int getCustomColor() {
        return backgroundColor;
    }

    public int[] getCustomRatio() {
        return ratio;
    }
}
