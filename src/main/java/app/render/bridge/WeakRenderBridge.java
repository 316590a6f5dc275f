/*
 * Routes render-bound messages for a widget: an optional MessageRouter gets first refusal on each
 * action and parameter, and anything it declines is fired as a global event on the widget
 * instance. The instance is reached only through a weak reference, so messages are dropped once it
 * is gone.
 */
package app.render.bridge;

import com.alibaba.ariver.engine.api.bridge.model.RenderCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToRenderCallback;
import com.alibaba.ariver.engine.common.bridge.BaseRenderBridgeImpl;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.triver.cannal_engine.manager.AbstractWidgetEngine.WidgetInstanceWrapper;
import com.alibaba.garbero.cannal_engine.platformview.core.MessageRouter;

import java.lang.ref.WeakReference;

public class WeakRenderBridge extends BaseRenderBridgeImpl {

    public WeakReference<WidgetInstanceWrapper> managerRef;
    public MessageRouter delegateManager;

    public WeakRenderBridge(Node node, WeakReference<WidgetInstanceWrapper> managerRef) {
        super(node);
        this.managerRef = managerRef;
    }

    @Override
    public void executeSendToRender(RenderCallContext renderCallContext, SendToRenderCallback callback) {
        if(delegateManager != null) {
            // A claimed message goes only to the router; returning here keeps it from also firing
            // as a global event.
            if(delegateManager.shouldDelegate(renderCallContext.getAction(), renderCallContext.getParam())) {
                delegateManager.dispatchMessage(renderCallContext.getAction(), renderCallContext.getParam());
                return;
            }
        }

        executeSendToRenderWrap(renderCallContext);
    }

    public void executeSendToRenderWrap(RenderCallContext renderCallContext) {
        if (renderCallContext == null) {
            return;
        }

        // Both a null reference and a cleared one yield null, so the event is skipped without
        // error.
        WidgetInstanceWrapper manager = null != managerRef ? managerRef.get() : null;
        if (null != manager) {
            manager.fireGlobalEvent(renderCallContext.getAction(), renderCallContext.getParam());
        }
    }

    public void setDelegateManager(MessageRouter delegateManager) {
        this.delegateManager = delegateManager;
    }
}
