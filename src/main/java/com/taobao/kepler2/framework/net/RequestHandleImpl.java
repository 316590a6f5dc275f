/*
 * Handle around one NetRequestTask that lets callers replace its callback, or cancel it through
 * the manager instance.
 */
package com.taobao.kepler2.framework.net;

/**
 * 网络请求句柄
 */
public class RequestHandleImpl implements RequestHandle {
    public final NetRequestTask requestTask;

    public RequestHandleImpl(NetRequestTask requestTask) {
        this.requestTask = requestTask;
    }

    @Override
    public void setCallBack(NetResponseCallback callBack) {
        // With a null task setCallBack does nothing, while cancel still passes null on.
        if (requestTask != null) {
            requestTask.setNetResponseCallback(callBack);
        }
    }

    @Override
    public void cancel() {
        NetRequestManagerImpl.getInstance().cancel(requestTask);
    }
}
