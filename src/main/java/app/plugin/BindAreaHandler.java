/*
 * Remembers the last non-null object given to excute and passes the remembered value, null before
 * any, to the callback.
 */
package app.plugin;

import app.plugin.api.CustomPlugin;

public class BindAreaHandler implements CustomPlugin{

    public Object boundArea;

    @Override
    public void excute(Object handlerInfo, PluginResultCallback resultHandler) {
        if (handlerInfo!=null){
            boundArea = handlerInfo;
        }
        resultHandler.callback(boundArea);
    }

    @Override
    public String getName() {
        return "plugin_bindArea";
    }
}
