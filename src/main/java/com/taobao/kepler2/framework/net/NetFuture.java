/*
 * Handle for one network request that lets the caller replace its response callback or cancel it.
 */
package com.taobao.kepler2.framework.net;

public interface NetFuture {
    void setCallBack(NetResponseCallback netResponseCallback);
    void cancel();
}
