// Stand-in for the payment SDK's message bus (com.alipay.android.app.message.MessageCenter): messages go to
// the registered observers in order (none are registered in this build, so they go to the log).
package com.alipay.android.app.message;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageCenter {
    public interface Observer {
        void onMessage(Message2 msg);
    }

    private static final MessageCenter INSTANCE = new MessageCenter();
    private final List<Observer> observers = new CopyOnWriteArrayList<>();

    public static MessageCenter getInstance() {
        return INSTANCE;
    }

    public void addObserver(Observer observer) {
        observers.add(observer);
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    public void distributeMessage(Message2 msg) {
        if (observers.isEmpty()) {
            Log.d("MessageCenter", "biz " + msg.mBizId + " what " + msg.mWhat + " " + msg.mObj);
        }
        for (Observer o : observers) {
            o.onMessage(msg);
        }
    }
}
