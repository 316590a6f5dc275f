/*
 * Tracks the device's connection type through one process-wide instance that registers a
 * connectivity broadcast receiver when it is first built. Each broadcast recomputes the shared
 * status object in place, copies its type into DownloadConfig.networkType, and calls the single
 * registered listener only when the type has changed. The type is 0 for no connection, 1 for
 * metered Wi-Fi, 4 for unmetered Wi-Fi and 2 for any other active network, while the bandwidth
 * holds either the Wi-Fi link speed or the telephony network type.
 */
package com.taobao.downloader.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import androidx.core.net.ConnectivityManagerCompat;
import android.telephony.TelephonyManager;

import com.taobao.downloader.DownloadConfig;
import com.taobao.downloader.util.DownloadLog;

import java.io.Serializable;

/**
 * 网络管理器，对网络事件监听
 *
 */
public class NetworkManager {

    private static NetworkManager instance = null;
    private Context context;
    /**
     * The same object is mutated on every update and returned by getNetworkStatus, so anyone
     * holding it sees later changes.
     */
    private TaskManager.NetworkStatus networkStatus;
    private NetChangeListener netChangeListener;
    private BroadcastReceiver networkReceiver;

    private NetworkManager(Context context) {
        this.context = context;
        networkStatus = new TaskManager.NetworkStatus();
        updateNetworkStatus();

        DownloadConfig.networkType = networkStatus.netType;

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int oldNetType = networkStatus.netType;
                updateNetworkStatus();

                DownloadConfig.networkType = networkStatus.netType;

                // Only the type is compared, so a change in bandwidth alone triggers no callback;
                // a move from metered to unmetered Wi-Fi (1 to 4) does notify.
                if (oldNetType == networkStatus.netType) {
                    DownloadLog.debug("network", " network status is not changed {}", oldNetType);
                } else {
                    if (netChangeListener != null) {
                        netChangeListener.onChange(networkStatus);
                    }
                }
            }
        };

        context.registerReceiver(networkReceiver, intentFilter);
    }

    public static NetworkManager getInstance(Context context) {
        // Only the first non-null context builds the instance; a null context before that returns
        // null, and later contexts are ignored.
        if (instance == null && context != null) {
            instance = new NetworkManager(context);
        }
        return instance;
    }

    public void setNetChangeListener(NetChangeListener netChangeListener) {
        // Replaces any previous listener, because only one is held.
        this.netChangeListener = netChangeListener;
    }

    public void destroy() {
        if (networkReceiver != null) {
            context.unregisterReceiver(networkReceiver);
        }
    }

    public interface NetChangeListener extends Serializable {
        void onChange(TaskManager.NetworkStatus networkStatus);
    }


    public TaskManager.NetworkStatus getNetworkStatus() {
        return networkStatus;
    }


    private void updateNetworkStatus() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            resetNetworkStatus();
            return;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            resetNetworkStatus();
        }else{
            // Any failure in here is swallowed and leaves the fields not yet written at their
            // previous values; for example, a failed Wi-Fi lookup keeps the new type but the old
            // bandwidth.
            try{
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    //use api to judge wifi is metered
                    if(isNetworkMetered(connectivityManager)){
                        networkStatus.netType = 1;
                    }else{
                        networkStatus.netType = 4;
                    }

                    WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
                    // WifiInfo reports the link speed in Mbps.
                    networkStatus.bandWidth = wifiManager.getConnectionInfo().getLinkSpeed();
                } else {
                    networkStatus.netType = 2;

                    TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                    // This is not a speed but the TelephonyManager network type constant, stored
                    // in the same field as the Wi-Fi speed.
                    networkStatus.bandWidth = telephonyManager.getNetworkType();
                }
            }catch(Throwable e){
                //ignore
            }
        }
    }

    private boolean isNetworkMetered(ConnectivityManager connectivityManager){
        boolean isMetered = false;
        try{
            // On API 16 and above the framework is called directly, and older versions go through
            // the compat helper; any failure yields false, so the Wi-Fi network is then treated as
            // unmetered (type 4).
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                isMetered = connectivityManager.isActiveNetworkMetered();
            }else{
                isMetered = ConnectivityManagerCompat.isActiveNetworkMetered(connectivityManager);
            }
        }catch(Throwable e){
            //ignore
        }
        return isMetered;
    }

    private void resetNetworkStatus() {
        networkStatus.netType = 0;
        networkStatus.bandWidth = 0;
    }

    
}
