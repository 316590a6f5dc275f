/*
 * Creates a service object for an incoming IPC call and registers it in ServiceCenter under the
 * timestamp from the call's service wrapper. The constructor resolves the creation path once: the
 * no-argument constructor of a "$$IPCProxy" class for the target, or the target's own constructor
 * matching the parameter types. invoke then builds the instance and stores it.
 */
package com.taobao.aranger.core.handler.reply.impl;

import com.taobao.aranger.core.entity.Call;
import com.taobao.aranger.core.handler.reply.BaseReplyHandler;
import com.taobao.aranger.exception.IPCException;
import com.taobao.aranger.intf.IServiceProxy;
import com.taobao.aranger.logs.IPCLog;
import com.taobao.aranger.utils.ServiceCenter;
import com.taobao.aranger.utils.TypeCenter;
import com.taobao.aranger.utils.TypeUtils;

import java.lang.reflect.Constructor;

public class NewInstanceReplyHandler extends BaseReplyHandler {
    private static final String TAG = NewInstanceReplyHandler.class.getSimpleName();

    /**
     * Non-null only when the proxy class was found; invoke checks it to pick the path, and
     * mDefaultConstructor is set otherwise.
     */
    private Constructor<?> mServiceProxyConstructor;
    private Constructor<?> mDefaultConstructor;
    /**
     * Built from the target's simple name and the parameter wrappers, then passed to the proxy's
     * create call.
     */
    private String mConstructorId;
    private final String timeStamp;

    public NewInstanceReplyHandler(Call call) throws IPCException {
        super(call);
        this.timeStamp = call.getServiceWrapper().getTimeStamp();
        Class<?> targetType = TypeCenter.getInstance().getClassType(call.getServiceWrapper());
        Class<?> proxyType = null;
        boolean findProxyClass = true;
        // Prefer a generated proxy class when one exists, otherwise fall back to the target's own constructor.
        try {
            proxyType = TypeCenter.getInstance().getClassType(targetType.getName() + "$$IPCProxy");
        } catch (IPCException e) {
            // A missing proxy class surfaces as IPCException; it is swallowed here so the fallback
            // constructor is used.
            findProxyClass = false;
        }

        if (findProxyClass) {
            mConstructorId = TypeUtils.getMethodId(targetType.getSimpleName(), call.getParameterWrappers());
            mServiceProxyConstructor = TypeUtils.getConstructor(proxyType, new Class[0]);
        } else {
            mDefaultConstructor = TypeUtils.getConstructor(targetType,
                    TypeCenter.getInstance().getClassTypes(call.getParameterWrappers()));
        }
    }

    @Override
    public Object invoke(Object[] args) throws IPCException {
        try {
            Object instance;
            if (mServiceProxyConstructor != null) {
                instance = mServiceProxyConstructor.newInstance();
                IServiceProxy serviceProxy = (IServiceProxy) instance;
                // The proxy is built empty and receives the real arguments through create.
                serviceProxy.create(mConstructorId, (Object[]) args);
            } else {
                if (args.length == 0) {
                    instance = mDefaultConstructor.newInstance();
                } else {
                    instance = mDefaultConstructor.newInstance(args);
                }
            }
            ServiceCenter.getInstance().putService(timeStamp, instance);
        } catch (Exception e) {
            IPCLog.e(TAG, "[NewInstanceReplyHandler][invoke]", e, new Object[]{"timeStamp", timeStamp});
            if (e instanceof IPCException) {
                throw (IPCException) e;
            }
            // IPCException passes through unchanged, while reflection and constructor failures are
            // wrapped with code 23.
            throw new IPCException(23, e);
        }
        // The new instance is reachable only through ServiceCenter, never through this return
        // value.
        return null;
    }
}
