// Stand-in for the mini-app container's extension call chain (com.alibaba.ariver.kernel.api.invoke.ExtensionInvoker):
// each invoker may decide the call's result or let it proceed to the next one; after the last, the method runs
// on the target extensions.
package com.alibaba.ariver.kernel.api.invoke;

import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.ariver.kernel.api.extension.ExtensionOpt;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.immutable.ImmutableList;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;

public abstract class ExtensionInvoker {
    public static class InvokeResult {
        private final boolean decided;
        private final Object value;

        private InvokeResult(boolean decided, Object value) {
            this.decided = decided;
            this.value = value;
        }

        /** Ends the chain with this value. */
        public static InvokeResult decide(Object value) {
            return new InvokeResult(true, value);
        }

        /** Passes the call on. */
        public static InvokeResult proceed() {
            return new InvokeResult(false, null);
        }
    }

    protected final Node node;
    protected final ExtensionInvoker nextInvoker;
    protected final Class<? extends Extension> extensionClass;
    protected ImmutableList<Extension> targetExtensions = new ImmutableList<Extension>(Collections.<Extension>emptyList());

    public ExtensionInvoker(Node node, ExtensionInvoker nextInvoker, Class<? extends Extension> extensionClass) {
        this.node = node;
        this.nextInvoker = nextInvoker;
        this.extensionClass = extensionClass;
    }

    public ExtensionInvoker(ExtensionInvoker nextInvoker) {
        this(null, nextInvoker, null);
    }

    public void attacheTargetExtensions(Extension... extensions) {
        targetExtensions = new ImmutableList<Extension>(Arrays.asList(extensions));
        if (nextInvoker != null) {
            nextInvoker.attacheTargetExtensions(extensions);
        }
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        InvokeResult result = onInvoke(targetExtensions, proxy, method, args);
        if (result != null && result.decided) {
            return result.value;
        }
        if (nextInvoker != null) {
            return nextInvoker.invoke(proxy, method, args);
        }
        ExtensionOpt.MethodInvokeOptimizer optimizer = getMethodInvokeOptimizer(extensionClass);
        if (optimizer == null) {
            optimizer = ExtensionOpt.getMethodInvokeOptimizer(extensionClass, true);
        }
        Object value = null;
        for (Extension extension : targetExtensions) {
            value = optimizer.invoke(extension, method, args);
        }
        return value;
    }

    protected abstract InvokeResult onInvoke(ImmutableList<Extension> extensions, Object proxy, Method method, Object[] args) throws Throwable;

    public ExtensionOpt.MethodInvokeOptimizer getMethodInvokeOptimizer(Class<? extends Extension> extension) {
        return null;
    }
}
