// Stand-in for the mini-app container's invoker factory (com.alibaba.ariver.kernel.api.invoke.ExtensionInvokerFactory):
// the permission invoker asks the access controller first and ends the call when it refuses.
package com.alibaba.ariver.kernel.api.invoke;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.ariver.kernel.api.extension.bridge.ActionMeta;
import com.alibaba.ariver.kernel.api.security.AccessController;
import com.alibaba.ariver.kernel.common.immutable.ImmutableList;

import java.lang.reflect.Method;

@DefaultImpl("com.alibaba.ariver.kernel.api.invoke.ExtensionInvokerFactory$Default")
public interface ExtensionInvokerFactory {
    ExtensionInvoker createPermissionExtensionInvoker(ActionMeta actionMeta, AccessController accessController, ExtensionInvoker nextInvoker);

    class Default implements ExtensionInvokerFactory {
        @Override
        public ExtensionInvoker createPermissionExtensionInvoker(final ActionMeta actionMeta, final AccessController accessController, final ExtensionInvoker nextInvoker) {
            return new ExtensionInvoker(nextInvoker == null ? null : nextInvoker.node, nextInvoker, null) {
                @Override
                protected InvokeResult onInvoke(ImmutableList<Extension> extensions, Object proxy, Method method, Object[] args) {
                    return accessController.checkPermission(node, actionMeta) ? InvokeResult.proceed() : InvokeResult.decide(null);
                }
            };
        }
    }
}
