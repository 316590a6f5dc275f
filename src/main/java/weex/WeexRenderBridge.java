/*
 * Stores, looks up and removes a Render on a Weex instance as the extra named TR_MIX_RENDER. It
 * acts only when the instance is an AliWXSDKInstance: other instance types, including null, are
 * ignored by the put and remove calls and make the lookup return null.
 */
package weex;

import com.alibaba.aliweex.AliWXSDKInstance;
import com.alibaba.ariver.engine.api.Render;
import com.taobao.weex.WXSDKInstance;

public class WeexRenderBridge {
    public static Render getRenderFromWeexInstance(WXSDKInstance weexInstance) {
        if (weexInstance instanceof AliWXSDKInstance) {
            Object renderObject = ((AliWXSDKInstance) weexInstance).getExtra("TR_MIX_RENDER");
            // A stored value that is not a Render, or no stored value, also gives null.
            if (renderObject instanceof Render) {
                return (Render)renderObject;
            }
        }
        return null;
    }

    public static void putRenderToWeexInstance(WXSDKInstance weexInstance, Render render) {
        if (weexInstance instanceof AliWXSDKInstance) {
            ((AliWXSDKInstance) weexInstance).putExtra("TR_MIX_RENDER", render);
        }
    }

    public static void removeRenderFromWeexInstance(WXSDKInstance weexInstance) {
        if (weexInstance instanceof AliWXSDKInstance) {
            ((AliWXSDKInstance) weexInstance).removeExtra("TR_MIX_RENDER");
        }
    }
}
