// Stand-in for WindVane's WVPluginEntryManager: the plugin instances of one web view.
package android.taobao.windvane.jsbridge;

import android.content.Context;
import android.taobao.windvane.webview.IWVWebView;

import java.util.HashMap;
import java.util.Map;

public class WVPluginEntryManager {
    private final Context context;
    private final IWVWebView webView;
    private final Map<String, WVApiPlugin> entries = new HashMap<>();

    public WVPluginEntryManager(Context context, IWVWebView webView) {
        this.context = context;
        this.webView = webView;
    }

    /** The web view's instance of the plugin registered under name, made on first use. */
    public synchronized Object getEntry(String name) {
        WVApiPlugin plugin = entries.get(name);
        if (plugin == null) {
            plugin = WVPluginManager.createPlugin(name);
            if (plugin == null) {
                return null;
            }
            Context ctx = context != null ? context : (webView != null ? webView.getContext() : null);
            plugin.initialize(ctx, webView);
            entries.put(name, plugin);
        }
        return plugin;
    }

    public synchronized void addEntry(String name, WVApiPlugin plugin) {
        entries.put(name, plugin);
    }

    public synchronized void onResume() {
        for (WVApiPlugin p : entries.values()) p.onResume();
    }

    public synchronized void onPause() {
        for (WVApiPlugin p : entries.values()) p.onPause();
    }

    public synchronized void onDestroy() {
        for (WVApiPlugin p : entries.values()) p.onDestroy();
        entries.clear();
    }

    public synchronized void onActivityResult(int requestCode, int resultCode, android.content.Intent intent) {
        for (WVApiPlugin p : entries.values()) p.onActivityResult(requestCode, resultCode, intent);
    }
}
