package com.taobao.kepler2.framework.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.CopyOnWriteArrayList;

import appinfo.AppConfig;

/**
 * Tells its listeners the network type (ConnectivityManager.TYPE_*, or -1 when offline) each time
 * connectivity changes. It listens to the system only while it has listeners.
 */
public class NetworkStateObserver {

    public interface NetworkChangeListener {
        void onNetworkChanged(int networkType);
    }

    private static final NetworkStateObserver INSTANCE = new NetworkStateObserver();
    private final CopyOnWriteArrayList<NetworkChangeListener> listeners = new CopyOnWriteArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = currentType(context);
            for (NetworkChangeListener listener : listeners) {
                listener.onNetworkChanged(type);
            }
        }
    };

    public static NetworkStateObserver getInstance() {
        return INSTANCE;
    }

    public synchronized void addNetworkChangeListener(NetworkChangeListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        if (listeners.size() == 1) {
            AppConfig.getApplication().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public synchronized void removeNetworkChangeListener(NetworkChangeListener listener) {
        if (listener != null && listeners.remove(listener) && listeners.isEmpty()) {
            AppConfig.getApplication().unregisterReceiver(receiver);
        }
    }

    static int currentType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() : -1;
    }
}
