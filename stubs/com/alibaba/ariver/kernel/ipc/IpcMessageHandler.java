// Stand-in for the mini-app engine's IPC handler type (com.alibaba.ariver.kernel.ipc.IpcMessageHandler): handles one message.
package com.alibaba.ariver.kernel.ipc;

public interface IpcMessageHandler {
    void handleMessage(IpcMessage ipcMessage);
}
