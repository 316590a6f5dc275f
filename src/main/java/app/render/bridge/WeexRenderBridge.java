/*
 * Routes render-bound messages for a Weex page: an optional MessageRouter may claim each action
 * and parameter, and anything it declines is packed into one JSON envelope and fired as the global
 * event widget_event on the held WXSDKInstance. The instance is held strongly and set at
 * construction, while the router can be set later.
 */
package app.render.bridge;

import com.alibaba.ariver.engine.api.bridge.model.RenderCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToRenderCallback;
import com.alibaba.ariver.engine.common.bridge.BaseRenderBridgeImpl;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.garbero.cannal_engine.platformview.core.MessageRouter;
import com.taobao.weex.WXSDKInstance;

public class WeexRenderBridge extends BaseRenderBridgeImpl {

    public WXSDKInstance wxInstance;
    public MessageRouter delegateManager;

    public WeexRenderBridge(Node node, WXSDKInstance wxInstance) {
        super(node);
        this.wxInstance = wxInstance;
    }

    @Override
    public void executeSendToRender(RenderCallContext renderCallContext, SendToRenderCallback callback) {
        if(delegateManager != null) {

            // If the router claims the message, it alone handles it and the envelope below is
            // never built.
            if(delegateManager.shouldDelegate(renderCallContext.getAction(), renderCallContext.getParam())) {
                delegateManager.dispatchMessage(renderCallContext.getAction(), renderCallContext.getParam());
                return;
            }
        }

        executeSendToRenderWrap(renderCallContext);
    }

    public void executeSendToRenderWrap(RenderCallContext renderCallContext) {
        JSONObject jsonObject = new JSONObject();

        // Each context value is copied under a fixed key; func carries the action name and
        // clientId the event id.
        jsonObject.put("clientId", renderCallContext.getEventId());
        jsonObject.put("func", renderCallContext.getAction());
        jsonObject.put("param", renderCallContext.getParam());
        jsonObject.put("msgType", renderCallContext.getType());
        jsonObject.put("keepCallback", renderCallContext.getKeep());

        if(null != wxInstance) {
            wxInstance.fireGlobalEventCallback("widget_event", jsonObject);
        }
    }

    public void setDelegateManager(MessageRouter delegateManager) {
        this.delegateManager = delegateManager;
    }
}
