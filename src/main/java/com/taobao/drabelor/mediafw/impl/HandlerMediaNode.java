/*
 * Node base that owns a Handler on the given looper, with the node itself as the callback, and
 * routes its messages through it. sendOrRunFirst and sendOrRunSecond call handleInput and
 * handleOutput inline on that thread and queue MSG_INPUT or MSG_OUTPUT from any other thread.
 */
package com.taobao.drabelor.mediafw.impl;

import android.os.Handler;
import android.os.Looper;

import app.util.android.ThreadUtils;

import com.taobao.taopai.mediafw.MediaContext;

public abstract class HandlerMediaNode
    extends MediaNodeBase
{
    public final Handler handler;

    public HandlerMediaNode(MediaContext context, Looper looper)
    {
        super(context);
        this.handler = new Handler(looper, this);
    }

    @Override
    public final void sendMessage(int id)
    {
        // A pending id is not queued twice, so repeated requests before delivery collapse into a
        // single handling.
        if (handler.hasMessages(id)) {
            return;
        }
        handler.sendEmptyMessage(id);
    }

    public final void sendOrRunFirst(int arg1, int arg2, Object obj)
    {
        // On the handler thread the call runs inline and can overtake messages queued earlier.
        // From any other thread it is queued as MSG_INPUT.
        if (ThreadUtils.isCurrentThread(handler)) {
            handleInput(arg1,arg2,obj);
        } else {
            handler.obtainMessage(MSG_INPUT,arg1,arg2,obj).sendToTarget();
        }
    }

    public final void sendOrRunSecond(int arg1, int arg2, Object obj)
    {
        // Same thread rule as sendOrRunFirst: runs inline on the handler thread, otherwise queued
        // as MSG_OUTPUT.
        if (ThreadUtils.isCurrentThread(handler)) {
            handleOutput(arg1,arg2,obj);
        } else {
            handler.obtainMessage(MSG_OUTPUT,arg1,arg2,obj).sendToTarget();
        }
    }

    @Override
    public final void postMessageWithArgs(int what, int arg1, int arg2, Object object)
    {
        // Unlike sendMessage, these messages are always queued, never coalesced, and may carry an
        // object.
        handler.obtainMessage(what,arg1,arg2,object).sendToTarget();
    }
}
