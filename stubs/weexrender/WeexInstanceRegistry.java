// Stand-in for the widget engine's instance registry (WeexInstanceRegistry of the mini-app widget kit):
// the Render that drives each widget (Weex 2 or Weex) instance, held weakly by instance.
package weexrender;

import com.alibaba.ariver.engine.api.Render;
import com.taobao.android.weex_framework.MUSDKInstance;
import com.taobao.weex.WXSDKInstance;

import java.util.Map;
import java.util.WeakHashMap;

public class WeexInstanceRegistry {
    private static final Map<MUSDKInstance, Render> MUISE_RENDERS = new WeakHashMap<>();
    private static final Map<WXSDKInstance, Render> WEEX_RENDERS = new WeakHashMap<>();

    public static synchronized Render getRenderFromMuiseInstance(MUSDKInstance instance) {
        return instance == null ? null : MUISE_RENDERS.get(instance);
    }

    public static synchronized void putRenderToMuiseInstance(MUSDKInstance instance, Render render) {
        if (instance != null) {
            MUISE_RENDERS.put(instance, render);
        }
    }

    public static synchronized Render getRenderFromWeexInstance(WXSDKInstance instance) {
        return instance == null ? null : WEEX_RENDERS.get(instance);
    }

    public static synchronized void removeRenderFromWeexInstance(WXSDKInstance instance) {
        if (instance != null) {
            WEEX_RENDERS.remove(instance);
        }
    }

    public static synchronized void putRenderToWeexInstance(WXSDKInstance instance, Render render) {
        if (instance != null) {
            WEEX_RENDERS.put(instance, render);
        }
    }
}
