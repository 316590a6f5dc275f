// Stand-in for the IPC framework's reply handler base (com.taobao.aranger.core.handler.reply.BaseReplyHandler):
// keeps the call; a handler runs it with the unwrapped arguments.
package com.taobao.aranger.core.handler.reply;

import com.taobao.aranger.core.entity.Call;
import com.taobao.aranger.exception.IPCException;

public abstract class BaseReplyHandler {
    protected final Call mCall;

    public BaseReplyHandler(Call call) {
        this.mCall = call;
    }

    public abstract Object invoke(Object[] args) throws IPCException;
}
