/*
 * Reports the outcome of loading one plugin: success, or failure with a code and a message.
 */
package app.resource4;

import com.alibaba.ariver.resource.api.models.PluginModel;

public interface PluginLoadCallback {
    public void onSuccess(PluginModel plugin);
    public void onFailed(PluginModel plugin, int code, String message);
}
