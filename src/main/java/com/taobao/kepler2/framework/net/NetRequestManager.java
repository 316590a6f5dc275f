/*
 * Abstract entry for starting and cancelling NetRequestTask requests; getInstance delegates to
 * NetRequestManagerImpl.getInstance().
 */
package com.taobao.kepler2.framework.net;

public abstract class NetRequestManager {
    public static NetRequestManager getInstance() {
        return NetRequestManagerImpl.getInstance();
    }

    public abstract RequestHandle startRequest(NetRequestTask netRequestTask);

    public abstract void cancel(NetRequestTask netRequestTask);
}
