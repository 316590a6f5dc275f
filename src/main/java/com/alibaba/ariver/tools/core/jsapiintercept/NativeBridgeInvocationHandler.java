package com.alibaba.ariver.tools.core.jsapiintercept;

import com.alibaba.ariver.engine.api.bridge.EngineBridge;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToNativeCallback;

import util.jsapi.NativeCallUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Invocation handler for {@link EngineBridge} class
 * this invocation handler is used for intercepting the sendToNative method of EngineBridge,
 * the registered SendToNativeCallback of worker calls and UEP events will be replaced with a
 * extended SendToNativeCallback, you can interfere and supersede the real callback functionality
 * of sendToNative by this way
 */
public class NativeBridgeInvocationHandler<T extends EngineBridge>  implements InvocationHandler{

    /**
     * Real bridge that every invocation is forwarded to.
     */
    public T bridge;

    public NativeBridgeInvocationHandler(T bridge) {
        this.bridge = bridge;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Only sendToNative with a context first and a callback second is altered. Every other
        // method passes through unchanged.
        if ("sendToNative".equals(method.getName()) && args != null && args.length >= 2) {
            if (args[0] instanceof NativeCallContext && args[1] instanceof SendToNativeCallback) {
                NativeCallContext context = (NativeCallContext) args[0];

                // 只拦截worker线程的 jsapi 调用和UEP事件
                if (NativeCallUtils.callFromWorker(context) || NativeCallUtils.isUEPEvent(context)) {
                    SendToNativeCallback callback = (SendToNativeCallback) args[1];
                    // The args array is changed in place, so the bridge receives the wrapper,
                    // which still calls the original callback.
                    args[1] = new SendToNativeCallbackWrapper(context, callback);
                }
            }
        }
        // Method.invoke wraps exceptions from the bridge in InvocationTargetException.
        try {
            return method.invoke(bridge, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() != null ? e.getCause() : e;
        }
    }
}
