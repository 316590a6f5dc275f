// Stand-in for WindVane's WVJsBridge: runs a page's window.WindVane.call(plugin, method, params)
// on the plugin registered in WVPluginManager and answers through WVCallBackContext.
package android.taobao.windvane.jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.taobao.windvane.webview.IWVWebView;

public class WVJsBridge {
    /** The script a WindVane web view puts into each page: window.WindVane.call and its answers. */
    public static final String BRIDGE_JS = "(function(){if(window.WindVane&&window.WindVane.__native)return;"
            + "var cbs={},seq=0;window.WindVane={__native:true,"
            + "call:function(obj,method,params,success,failure){var id=String(++seq);cbs[id]={s:success,f:failure};"
            + "window.__windvane__.call(obj,method,typeof params==='string'?params:JSON.stringify(params||{}),id);},"
            + "onSuccess:function(id,ret){var c=cbs[id];delete cbs[id];if(c&&c.s)c.s(JSON.parse(ret));},"
            + "onFailure:function(id,ret){var c=cbs[id];delete cbs[id];if(c&&c.f)c.f(JSON.parse(ret));},"
            + "fireEvent:function(name,data){var e=document.createEvent('Events');e.initEvent(name,true,true);"
            + "try{e.param=JSON.parse(data);}catch(x){e.param=data;}document.dispatchEvent(e);}};})();";
    public static final String INTERFACE_NAME = "__windvane__";

    private static final WVJsBridge instance = new WVJsBridge();
    private volatile boolean enabled = true;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static WVJsBridge getInstance() {
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Runs one call on the main thread; unknown plugins or methods, and refused checks, answer failure. */
    public void callMethod(final IWVWebView webView, final WVPluginEntryManager entries, String objectName,
                           String methodName, final String params, String token) {
        Map2 target = resolve(objectName, methodName);
        final WVCallMethodContext ctx = new WVCallMethodContext();
        ctx.webview = webView;
        ctx.objectName = target.name;
        ctx.methodName = target.method;
        ctx.params = params == null || params.isEmpty() ? "{}" : params;
        ctx.token = token;
        final WVCallBackContext callback = new WVCallBackContext(webView, token, ctx.objectName, ctx.methodName);
        if (!enabled) {
            callback.error(new WVResult("HY_FAILED"));
            return;
        }
        String url = webView != null ? webView.getUrl() : null;
        for (WVJSAPIAuthCheck check : WVJsbridgeService.getJSBridgePreprocessors()) {
            if (!check.apiAuthCheck(url, ctx.objectName, ctx.methodName, ctx.params)) {
                callback.error(new WVResult("HY_NO_PERMISSION"));
                return;
            }
        }
        Runnable run = () -> {
            Object plugin = entries != null ? entries.getEntry(ctx.objectName) : null;
            if (!(plugin instanceof WVApiPlugin)) {
                callback.error(new WVResult("HY_NO_HANDLER"));
                return;
            }
            ctx.classinstance = plugin;
            boolean handled;
            try {
                handled = ((WVApiPlugin) plugin).execute(ctx.methodName, ctx.params, callback);
            } catch (RuntimeException e) {
                callback.error(new WVResult("HY_FAILED"));
                return;
            }
            if (!handled) {
                callback.error(new WVResult("HY_NO_HANDLER"));
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            mainHandler.post(run);
        }
    }

    private static Map2 resolve(String name, String method) {
        java.util.Map<String, String> origin = WVPluginManager.getOriginalPlugin(name, method);
        return origin != null ? new Map2(origin.get("name"), origin.get("method")) : new Map2(name, method);
    }

    private static final class Map2 {
        final String name;
        final String method;

        Map2(String name, String method) {
            this.name = name;
            this.method = method;
        }
    }
}
