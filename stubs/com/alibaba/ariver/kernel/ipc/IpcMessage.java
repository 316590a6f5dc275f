// Stand-in for the mini-app engine's IPC message (com.alibaba.ariver.kernel.ipc.IpcMessage): the call's parameters and where its reply goes.
package com.alibaba.ariver.kernel.ipc;

import android.os.Bundle;

public class IpcMessage {
    public final Bundle params;
    public final ReplyTarget replyTarget;
    /** The business message (what code and data) the handlers read. */
    public android.os.Message bizMsg;

    public interface ReplyTarget {
        void reply(Bundle result);
    }

    public IpcMessage(Bundle params, ReplyTarget replyTarget) {
        this.params = params;
        this.replyTarget = replyTarget;
    }
}
