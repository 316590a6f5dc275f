// Stand-in for the mini-app engine's native permission invoker (com.alibaba.ariver.engine.common.extension.NativePermissionExtensionInvoker):
// plain, the stand-in engine keeps no native permission table, so the call proceeds to the invoker it wraps.
package com.alibaba.ariver.engine.common.extension;

import com.alibaba.ariver.engine.api.bridge.BridgeResponseHelper;
import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.ariver.kernel.api.extension.bridge.ActionMeta;
import com.alibaba.ariver.kernel.api.invoke.ExtensionInvoker;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.immutable.ImmutableList;

import java.lang.reflect.Method;

public class NativePermissionExtensionInvoker extends ExtensionInvoker {
    public NativePermissionExtensionInvoker(Node node, BridgeResponseHelper helper, ExtensionInvoker nextInvoker, ActionMeta actionMeta) {
        super(node, nextInvoker, null);
    }

    @Override
    protected InvokeResult onInvoke(ImmutableList<Extension> extensions, Object proxy, Method method, Object[] args) {
        return InvokeResult.proceed();
    }
}
