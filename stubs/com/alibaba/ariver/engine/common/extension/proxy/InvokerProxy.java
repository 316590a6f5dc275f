// Stand-in for the mini-app engine's invoker point (com.alibaba.ariver.engine.common.extension.proxy.InvokerProxy):
// builds the invoker chain for a native call and runs it. The app's implementation is the default.
package com.alibaba.ariver.engine.common.extension.proxy;

import com.alibaba.ariver.engine.api.bridge.BridgeResponseHelper;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.api.extension.ExtensionManager;
import com.alibaba.ariver.kernel.api.extension.bridge.ActionMeta;
import com.alibaba.ariver.kernel.api.invoke.ExtensionInvoker;

@DefaultImpl("com.alibaba.triver.pha_engine.megabridge.megainvoker.MegaInvokerImpl")
public interface InvokerProxy {
    ExtensionInvoker createExtensionInvoker(NativeCallContext context, BridgeResponseHelper bridgeHelper, boolean needPermissionCheck, ExtensionManager extensionManager, ActionMeta actionMeta, ApiContext apiContext);

    Object doInvoker(NativeCallContext context, ExtensionInvoker invoker) throws Throwable;
}
