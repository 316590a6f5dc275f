// Stand-in for the IPC framework's generated-proxy contract (com.taobao.aranger.intf.IServiceProxy): builds
// the target through the constructor named by its id.
package com.taobao.aranger.intf;

import com.taobao.aranger.exception.IPCException;

public interface IServiceProxy {
    void create(String constructorId, Object[] args) throws IPCException;
}
