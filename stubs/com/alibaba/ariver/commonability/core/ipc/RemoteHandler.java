// Stand-in for the mini-app engine's IPC handler base (com.alibaba.ariver.commonability.core.ipc.RemoteHandler):
// keeps the message's parameters and sends the reply back to the caller's RemoteCallback.
package com.alibaba.ariver.commonability.core.ipc;

import android.os.Bundle;

import com.alibaba.ariver.kernel.ipc.IpcMessage;

public class RemoteHandler {
    protected Bundle mParams;
    private IpcMessage message;

    public void handleMessage(IpcMessage msg) {
        message = msg;
        mParams = msg == null ? null : msg.params;
    }

    public void replay(Bundle result) {
        if (message != null && message.replyTarget != null) {
            message.replyTarget.reply(result);
        }
    }
}
