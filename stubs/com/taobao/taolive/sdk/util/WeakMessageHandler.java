// Stand-in for the live SDK's weak handler (com.taobao.taolive.sdk.util.WeakMessageHandler): a main-looper
// Handler that passes messages to its owner while the owner is still reachable.
package com.taobao.taolive.sdk.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakMessageHandler extends Handler {
    public interface IHandler {
        void handleMessage(Message msg);
    }

    private final WeakReference<IHandler> owner;

    public WeakMessageHandler(IHandler owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler h = owner.get();
        if (h != null) {
            h.handleMessage(msg);
        }
    }
}
