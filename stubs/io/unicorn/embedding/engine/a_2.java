// Stand-in for the unicorn engine instance, the FlutterEngine that app.unicorn.UnicornEngineManager makes (plain stand-in: no JS or render engine; it keeps the
// platform view factories and JS plugins registered on it and tells its lifecycle listeners when
// it is destroyed).
package io.unicorn.embedding.engine;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import platformview.PlatformViewFactory;

/**
 * Registration always returns true, and registering a name again replaces its earlier entry;
 * destroy calls onEngineWillDestroy on a copy of the listener list, then clears the listeners and
 * factories.
 */
public class a_2 extends FlutterEngine {
    public interface b {
        void onPreEngineRestart();

        void onEngineWillDestroy();
    }

    public interface c_2 {
        void onViewCreated(String instanceId, View view);

        void onRenderFinish(String instanceId);

        void onRenderFailed(String instanceId, String message);
    }

    public interface d_2 {
        void onException(String instanceId, String exception);
    }

    public interface e_2 {
        void onLog(int logLevel, String tag, String log);
    }

    private final Context context;
    private final String[] engineArgs;
    private final List<b> lifecycleListeners = new ArrayList<>();
    private final Map<String, PlatformViewFactory> platformViewFactories = new HashMap<>();
    private final Map<String, String> jsPlugins = new HashMap<>();
    private boolean glContextValid = true;

    public a_2(Context context, String[] engineArgs) {
        this.context = context;
        this.engineArgs = engineArgs;
    }

    public void addEngineLifecycleListener(b listener) {
        lifecycleListeners.add(listener);
    }

    public void invalidGlContext() {
        glContextValid = false;
    }

    public boolean registerJSPlugin(String pluginName, String content) {
        jsPlugins.put(pluginName, content);
        return true;
    }

    public boolean registerPlatformView(String viewType, PlatformViewFactory factory) {
        platformViewFactories.put(viewType, factory);
        return true;
    }

    public void destroy() {
        for (b listener : new ArrayList<>(lifecycleListeners)) {
            listener.onEngineWillDestroy();
        }
        lifecycleListeners.clear();
        platformViewFactories.clear();
    }
}
