/*
 * Runs a native bridge call by handing it to a MegaBridgeInvoker ability call instead of a
 * reflected extension method. The constructor captures the call's params, id and context, casting
 * the context to TinyNativeContext, and builds a DefaultApiContext when none is given. onInvoke
 * passes the context's ability module name, call name and params, together with the response
 * helper, to callAbilityResult. A thrown exception becomes an error bridge response and a decided
 * null result; otherwise the invoker chain proceeds.
 */
package com.alibaba.triver.pha_engine.megabridge.megainvoker;

import androidx.annotation.Nullable;

import com.alibaba.ariver.engine.api.bridge.BridgeResponseHelper;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.engine.common.bridge.DefaultApiContext;
import com.alibaba.ariver.engine.common.bridge.internal.DefaultBridgeCallback;
import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.ariver.kernel.api.extension.ExtensionOpt;
import com.alibaba.ariver.kernel.api.extension.bridge.ActionMeta;
import com.alibaba.ariver.kernel.api.invoke.ExtensionInvoker;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.immutable.ImmutableList;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

import bridge.MegaBridgeInvoker;

import java.lang.reflect.Method;

public class MegaBridgeExtensionInvoker extends ExtensionInvoker
{
    public static final String TAG = "TalrenorEngine:MegaBridgeExtensionInvoker";
    public final BridgeResponseHelper helper;
    public TinyNativeContext tinyContext;
    public JSONObject params;
    public ActionMeta actionMeta;
    public String contextId;
    public ApiContext apiContext;
    public MegaBridgeInvoker abilityCaller;

    public MegaBridgeExtensionInvoker(Node node, NativeCallContext context, BridgeResponseHelper helper, ActionMeta actionMeta, @Nullable ApiContext apiContext, Class<? extends Extension> extension) {
        // The extension class may be null, as MegaInvokerImpl passes it, so no real extension
        // method is meant to be the target.
        super(node, null, extension);
        this.helper = helper;
        this.params = context.getParams();
        // The cast fails with ClassCastException for other context types; MegaInvokerImpl only
        // builds this invoker after an instanceof TinyNativeContext check.
        this.tinyContext = (TinyNativeContext)context;
        this.actionMeta = actionMeta;
        this.contextId = context.getId();
        // Without a caller-supplied ApiContext, one is built from the node and the context's
        // plugin and context ids.
        if (apiContext == null) {
            this.apiContext = new DefaultApiContext(node, context.getPluginId(), context.getContextId());
        } else {
            this.apiContext = apiContext;
        }

        this.abilityCaller = new MegaBridgeInvoker();
    }


    @Override
    public ExtensionInvoker.InvokeResult onInvoke(ImmutableList<Extension> list, Object o, Method method, Object[] objects) throws Throwable {
        try {
            // The extension list, target object and Method passed in are not used to route the
            // call; only the captured context decides which ability runs.
            this.abilityCaller.callAbilityResult(tinyContext.getAbilityModuleName(), tinyContext.getName(), tinyContext.getParams(), this.helper, tinyContext, this.apiContext);
        } catch (Exception e) {
            RVLogger.e(TAG, "Java exception happened!\nExtension: " + list.get(0) + "\nMethod: " + method, e);
            // Error code 6 is sent with the method and exception message through a
            // DefaultBridgeCallback on the same helper, so the caller still gets a reply when the
            // ability call throws.
            BridgeResponse.Error error = new BridgeResponse.Error(6, "Java exception happen in method: " + method + " message: " + e.getMessage());
            new DefaultBridgeCallback(helper, false).sendBridgeResponse(error);
            // decide(null) ends the chain here with a null result, so later invokers do not run
            // after a failure.
            return ExtensionInvoker.InvokeResult.decide((Object)null);
        }

        // No result is returned here; callAbilityResult was given the helper, and proceed lets the
        // rest of the chain run.
        return ExtensionInvoker.InvokeResult.proceed();
    }

    @Override
    public ExtensionOpt.MethodInvokeOptimizer getMethodInvokeOptimizer(Class<? extends Extension> extension) {
        return ExtensionOpt.getMethodInvokeOptimizer(extension, true);
    }

}
