/*
 * Wraps one RequestTask so callers can swap its response callback or cancel it through the
 * NetRequestManagerImpl singleton.
 */
package com.taobao.kepler2.framework.net;

public class NetFutureImpl implements NetFuture {

    private final RequestTask requestTask;

    public NetFutureImpl(RequestTask requestTask) {
        this.requestTask = requestTask;
    }

    @Override
    public void setCallBack(NetResponseCallback netResponseCallback) {
        // With a null task, setting the callback does nothing.
        if(requestTask != null) {
            this.requestTask.setNetResponseCallback(netResponseCallback);
        }
    }

    @Override
    public void cancel() {
        NetRequestManagerImpl.getInstance().cancel(requestTask);
    }
}
