package app.plugin.api;

/**
 * A named command handler of the media editor session: excute runs the command with its params
 * and hands each result to the callback.
 */
public interface CustomPlugin {

    interface PluginResultCallback {
        void callback(Object data);
    }

    void excute(Object handlerInfo, PluginResultCallback resultHandler);

    String getName();
}
