package jsinvoker;

import com.alibaba.ariver.engine.api.bridge.BridgeResponseHelper;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.ariver.kernel.api.extension.bridge.ActionMeta;
import com.alibaba.ariver.kernel.api.invoke.ExtensionInvoker;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.immutable.ImmutableList;

import java.lang.reflect.Method;

/**
 * Innermost invoker of a JS API permission check: reached only when the permission invokers before
 * it let the call pass, so it answers the page that the API may be called.
 */
public class JsInvokerCallback extends ExtensionInvoker {
    private final BridgeResponseHelper helper;

    public JsInvokerCallback(Node node, NativeCallContext context, BridgeResponseHelper helper, ActionMeta actionMeta, ApiContext apiContext, Class<? extends Extension> extension) {
        super(node, null, extension);
        this.helper = helper;
    }

    @Override
    public InvokeResult onInvoke(ImmutableList<Extension> list, Object proxy, Method method, Object[] args) {
        if (helper != null) {
            helper.sendBridgeResult(BridgeResponse.SUCCESS.get());
        }
        return InvokeResult.proceed();
    }
}
