/*
 * Turns TinyNativeContext bridge calls into invoker chains, choosing the chain from the context's
 * api bridge string. "megaAbility" calls get a MegaBridgeExtensionInvoker whose action is named
 * module.name, and "CheckJSAPIPermission" calls get a JsInvokerCallback named by the call name.
 * Any other context yields null. Each chain is a NativePermissionExtensionInvoker around the inner
 * invoker and, when a permission check is asked for, a factory-made permission invoker around
 * that, driven by a PermissionAccessControl. doInvoker then runs a built chain against a throwaway
 * BridgeExtension.
 */
package com.alibaba.triver.pha_engine.megabridge.megainvoker;

import androidx.annotation.Nullable;

import com.alibaba.ariver.engine.api.bridge.BridgeResponseHelper;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.engine.common.extension.NativePermissionExtensionInvoker;
import com.alibaba.ariver.engine.common.extension.proxy.InvokerProxy;
import com.alibaba.ariver.kernel.api.extension.ExtensionManager;
import com.alibaba.ariver.kernel.api.extension.bridge.ActionMeta;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.invoke.ExtensionInvoker;
import com.alibaba.ariver.kernel.api.invoke.ExtensionInvokerFactory;
import com.alibaba.ariver.kernel.api.security.AccessController;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.api.security.internal.DefaultAccessController;
import com.alibaba.ariver.kernel.common.RVProxy;

import jsinvoker.JsInvokerCallback;
import permission.PermissionAccessControl;

public class MegaInvokerImpl implements InvokerProxy {

    @Override
    public ExtensionInvoker createExtensionInvoker(NativeCallContext context, BridgeResponseHelper bridgeHelper, boolean needPermissionCheck, ExtensionManager extensionManager, ActionMeta actionMeta, @Nullable ApiContext apiContext) {
        TinyNativeContext ninyContext = null;
        if (context instanceof TinyNativeContext) {
            ninyContext = (TinyNativeContext)context;
            // A fresh ActionMeta replaces the actionMeta argument, which is not passed on; for
            // module "device" and name "getInfo" the megaAbility branch names the action
            // "device.getInfo".
            ActionMeta _actionMeta = new ActionMeta();
            if ("megaAbility".equals(ninyContext.getApiBridge())) {
                _actionMeta.actionName = ninyContext.getAbilityModuleName() + "." + ninyContext.getName();
                return createMegaInvoker(ninyContext, bridgeHelper, needPermissionCheck, extensionManager, _actionMeta, apiContext);
            } else if ("CheckJSAPIPermission".equals(ninyContext.getApiBridge())) {
                _actionMeta.actionName = ninyContext.getName();
                return createJSInvoker(ninyContext, bridgeHelper, needPermissionCheck, extensionManager, _actionMeta, apiContext);
            }
        }

        // Contexts that are not TinyNativeContext, or that carry another api bridge value, get no
        // invoker from this proxy.
        return null;
    }

    public ExtensionInvoker createJSInvoker(NativeCallContext context, BridgeResponseHelper bridgeHelper, boolean needPermissionCheck, ExtensionManager extensionManager, ActionMeta actionMeta, @Nullable ApiContext apiContext) {
        ExtensionInvoker extensionInvoker = null;
        // The factory is only used when needPermissionCheck is true.
        ExtensionInvokerFactory extensionInvokerFactory = RVProxy.get(ExtensionInvokerFactory.class);
        JsInvokerCallback megaBridgeInvoker = new JsInvokerCallback(context.getNode(), context, bridgeHelper, actionMeta, apiContext, null);
        // The native permission invoker takes the JS callback invoker as its inner invoker, so the
        // call reaches it through this wrapper.
        extensionInvoker = new NativePermissionExtensionInvoker(context.getNode(), bridgeHelper, megaBridgeInvoker, actionMeta);
        if (needPermissionCheck) {
            // Access rules come from PermissionAccessControl, built on the same context, helper
            // and extension manager; DefaultAccessController only delegates to it.
            PermissionAccessControl accessControl = new PermissionAccessControl(context, bridgeHelper, extensionManager);
            AccessController accessController = new DefaultAccessController();
            accessController.setAccessControlManagement(accessControl);
            // The current chain is passed in as the inner invoker, so the permission invoker
            // becomes the outermost layer returned to the caller.
            extensionInvoker = extensionInvokerFactory.createPermissionExtensionInvoker(actionMeta, accessController, extensionInvoker);
        }

        return extensionInvoker;
    }

    public ExtensionInvoker createMegaInvoker(NativeCallContext context, BridgeResponseHelper bridgeHelper, boolean needPermissionCheck, ExtensionManager extensionManager, ActionMeta actionMeta, @Nullable ApiContext apiContext) {
        ExtensionInvoker extensionInvoker = null;
        ExtensionInvokerFactory extensionInvokerFactory = RVProxy.get(ExtensionInvokerFactory.class);
        // The same chain as createJSInvoker is built, but its innermost invoker calls a mega
        // ability; the null extension class matches what MegaBridgeExtensionInvoker accepts.
        MegaBridgeExtensionInvoker megaBridgeInvoker = new MegaBridgeExtensionInvoker(context.getNode(), context, bridgeHelper, actionMeta, apiContext, null);
        extensionInvoker = new NativePermissionExtensionInvoker(context.getNode(), bridgeHelper, megaBridgeInvoker, actionMeta);
        if (needPermissionCheck) {
            PermissionAccessControl accessControl = new PermissionAccessControl(context, bridgeHelper, extensionManager);
            AccessController accessController = new DefaultAccessController();
            accessController.setAccessControlManagement(accessControl);
            extensionInvoker = extensionInvokerFactory.createPermissionExtensionInvoker(actionMeta, accessController, extensionInvoker);
        }

        return extensionInvoker;
    }

    @Override
    public Object doInvoker(NativeCallContext context, ExtensionInvoker invoker) throws Throwable {
        // A do-nothing BridgeExtension with a null permission, used only as a target object and
        // Method for invoke; the invokers built above do not depend on which method it is.
        class MegaInvokerTempExtension implements BridgeExtension {
            @Override
            public void onInitialized() {}

            @Override
            public void onFinalized() {}

            @Override
            public Permission permit() {
                return null;
            }
        }
        MegaInvokerTempExtension tempExt = new MegaInvokerTempExtension();
        // The temporary extension must be attached before invoke so that the chain has a target;
        // onInitialized is public, so getMethod finds it, and the call has no arguments.
        invoker.attacheTargetExtensions(tempExt);
        return invoker.invoke(tempExt, MegaInvokerTempExtension.class.getMethod("onInitialized"), null);
    }
}
