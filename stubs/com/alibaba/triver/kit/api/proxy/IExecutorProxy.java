// Stand-in for the mini-app kit's executor proxy (com.alibaba.triver.kit.api.proxy.IExecutorProxy).
package com.alibaba.triver.kit.api.proxy;

import android.os.HandlerThread;

import com.alibaba.ariver.kernel.common.Proxiable;

public interface IExecutorProxy extends Proxiable {
    HandlerThread getHandlerThread(String name);
}
