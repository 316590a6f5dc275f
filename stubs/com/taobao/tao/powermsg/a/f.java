// Stand-in for the push-message SDK's entry (obfuscated name f in com.taobao.tao.powermsg.a): there is no
// room message server here, so subscribe, unsubscribe and pull requests answer with the failure code
// NO_SERVER (not the SDK's success 1000) on the main thread; dispatchers are kept per business code and
// sub-topic; fetch modes and reports are logged.
package com.taobao.tao.powermsg.a;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class f {
    public static final int NO_SERVER = -3001;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, c> dispatchers = new HashMap<>();

    private static void fail(final b_2 callback) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(NO_SERVER, null);
            }
        });
    }

    public static void sendRequest(int bizCode, String topic, int type, int offset, int count, b_2 callback) {
        fail(callback);
    }

    public static void report(int bizCode, e message, int code) {
        Log.d("PowerMsg", "report " + code + " for topic " + (message == null ? null : message.topic));
    }

    public static void setMsgFetchMode(int bizCode, String topic, int mode) {
        Log.d("PowerMsg", "fetch mode " + mode + " for " + topic);
    }

    public static void subscribe(int bizCode, String topic, String nick, String from, b_2 callback) {
        fail(callback);
    }

    public static void subscribe(int bizCode, String topic, String subTopic, String nick, String from, b_2 callback) {
        fail(callback);
    }

    public static void unSubscribe(int bizCode, String topic, String nick, String from, b_2 callback) {
        fail(callback);
    }

    public static void unSubscribe(int bizCode, String topic, String subTopic, String nick, String from, b_2 callback) {
        fail(callback);
    }

    public static synchronized void registerDispatcher(int bizCode, c dispatcher) {
        registerDispatcher(bizCode, null, dispatcher);
    }

    public static synchronized void registerDispatcher(int bizCode, String subTopic, c dispatcher) {
        String key = bizCode + "/" + subTopic;
        if (dispatcher == null) {
            dispatchers.remove(key);
        } else {
            dispatchers.put(key, dispatcher);
        }
    }

    public static synchronized c getDispatcher(int bizCode, String subTopic) {
        return dispatchers.get(bizCode + "/" + subTopic);
    }
}
