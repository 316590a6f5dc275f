package com.uc.webkit.impl;

import android.os.Handler;
import android.os.Looper;

import com.uc.aosp.android.webkit.x_2;
import com.uc.aosp.android.webkit.y_2;

import java.util.ArrayList;
import java.util.List;

/**
 * One end of an in-process message channel. A message posted on one end reaches the callback of
 * the other end on that callback's handler (the main looper when none is given); messages that
 * arrive before a callback is set wait for it. A closed end neither sends nor receives.
 */
public final class MessagePortImpl {
    private MessagePortImpl peer;
    private y_2 callback;
    private Handler handler;
    private boolean closed;
    private final List<x_2> pending = new ArrayList<>();

    private MessagePortImpl() {
    }

    public static MessagePortImpl[] createChannel() {
        MessagePortImpl first = new MessagePortImpl();
        MessagePortImpl second = new MessagePortImpl();
        first.peer = second;
        second.peer = first;
        return new MessagePortImpl[] {first, second};
    }

    public synchronized void close() {
        this.closed = true;
        this.callback = null;
        this.pending.clear();
    }

    public void setMessageCallback(y_2 callback, Handler handler) {
        List<x_2> waiting;
        synchronized (this) {
            if (this.closed) {
                return;
            }
            this.callback = callback;
            this.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
            waiting = new ArrayList<>(this.pending);
            this.pending.clear();
        }
        for (x_2 message : waiting) {
            deliver(message);
        }
    }

    public void postMessage(x_2 message) {
        if (this.closed || this.peer == null) {
            return;
        }
        this.peer.deliver(message);
    }

    private void deliver(final x_2 message) {
        final y_2 target;
        final Handler targetHandler;
        synchronized (this) {
            if (this.closed) {
                return;
            }
            if (this.callback == null) {
                this.pending.add(message);
                return;
            }
            target = this.callback;
            targetHandler = this.handler;
        }
        targetHandler.post(new Runnable() {
            @Override
            public void run() {
                target.a(MessagePortImpl.this, message);
            }
        });
    }
}
