/*
 * Tracks the device's active network type, cellular generation, sub-type name and APN, and fans
 * out changes to registered listeners. startListener stores the context, registers a connectivity
 * broadcast receiver and runs a first check. Each broadcast schedules checkNetworkStatus on
 * TaskScheduler, which rereads the active NetworkInfo, updates the volatile status fields and
 * compares them with the values read at its start. When status or APN changed, notifyListeners
 * queues one job on a single-thread executor that calls each listener in turn. The proxy, Wi-Fi
 * and detail getters read these cached fields, partly mixed with live system queries.
 */
package anet.channel.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;

import anet.channel.GlobalConfig;
import anet.channel.task.TaskScheduler;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NetworkStatusHelper {

    public interface StatusListener {
        void onNetworkStatusChanged(NetworkStatus networkStatus);
    }

    /**
     * NONE marks a network of an unrecognised type or mobile generation; NO marks no connected
     * network at all.
     */
    public enum NetworkStatus {
        NONE,
        NO,
        G2,
        G3,
        G4,
        WIFI;


        /**
         * Everything except WIFI counts as mobile here, including NONE and NO, so the proxy checks
         * treat those states like cellular ones.
         */
        public boolean isMobile() {
            return this != WIFI;
        }

        public boolean isWifi() {
            return this == WIFI;
        }


        public String getType() {
            // Maps G2, G3 and G4 to "2G", "3G" and "4G"; the other constants fall back to their
            // enum names, such as "WIFI" or "NO".
            return this == G2 ? "2G" : this == G3 ? "3G" : this == G4 ? "4G" : this.toString();
        }
    }

    /**
     * context is assigned on every startListener call and read by isConnected, isWifi and the
     * Wi-Fi getters; connectivityManager is filled lazily by getActiveNetworkInfo and then reused.
     */
    static Context context = null;
    static ConnectivityManager connectivityManager = null;
    /**
     * These are volatile because the background check writes them while callers on other threads
     * read them without a lock.
     */
    private static volatile NetworkStatus status = NetworkStatus.NONE;
    private static volatile String subType = "unknown";
    private static volatile String apn = "unknown";
    private static volatile boolean listening = false;
    /**
     * One worker thread runs listener callbacks in the order changes were queued, off the thread
     * that detected the change.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    private static CopyOnWriteArraySet<StatusListener> listeners = new CopyOnWriteArraySet<StatusListener>();


    /**
     * context is stored before the guard, so a later call replaces the context the getters use,
     * and passing null clears it, even though registration happens only once.
     */
    public static synchronized void startListener(Context c) {
        context = c;
        if (listening || c == null) {
            return;
        }
        listening = true;
        registerReceiver(c);
        checkNetworkStatus(c);
    }

    /**
     * Unregisters the shared receiver and clears listening, so a later startListener call
     * registers it again.
     */
    public void stopListener(Context c) {
        if (c != null) {
            synchronized (c) {
                c.unregisterReceiver(receiver);
                listening = false;
            }
        }
    }


    private static void registerReceiver(Context c) {
        if (c != null) {
            synchronized (c) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

                try {
                    c.registerReceiver(receiver, filter);
                } catch (Exception e) {
                    ALog.e("awcn.NetworkStatusHelper", "registerReceiver failed", null);
                }

            }
        }
    }

    private static BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            if (ALog.isPrintLog(1)) {
                ALog.d("awcn.NetworkStatusHelper", "receiver:" + intent.getAction(), null);
            }
            // The check is not run inside onReceive; it is handed to TaskScheduler, so the
            // system-service queries happen off the broadcast callback.
            TaskScheduler.submitScheduledTask(new Runnable() {
                @Override
                public void run() {
                    checkNetworkStatus(context);
                }
            });
        }
    };

    public static void addStatusChangeListener(StatusListener l) {
        listeners.add(l);
    }

    public static void removeStatusChangeListener(StatusListener l) {
        listeners.remove(l);
    }

    private static void notifyListeners() {
        // The job reads status when it runs, not when the change was found, so if two changes
        // happen quickly both queued jobs can report the later value.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each callback has its own catch, so one throwing listener does not skip the
                    // rest for this change.
                    for (StatusListener l : listeners) {
                        long t = System.currentTimeMillis();
                        try {
                            // CopyOnWriteArraySet iteration works on a snapshot, so listeners
                            // added or removed during this loop do not disturb it.
                            l.onNetworkStatusChanged(status);
                        } catch (Exception e) {
                            ALog.e("awcn.NetworkStatusHelper", "onNetworkStatusChanged", null, e);
                        }
                        // A callback that takes more than 500 ms is logged with a stack trace,
                        // because every slow listener delays all later notifications on the single
                        // worker.
                        if (System.currentTimeMillis() - t > 500) {
                            ALog.e("awcn.NetworkStatusHelper", "call back cost too much time", null, new Throwable().fillInStackTrace());
                        }
                    }

                } catch (Exception e) {
                }
            }
        });
    }

    public static NetworkStatus getStatus() {

        return status;
    }

    public static String getApn() {

        return apn;
    }

    /**
     * True for Wi-Fi with a system HTTP proxy, or for any mobile state whose APN contains "wap" or
     * when GlobalConfig holds a proxy setting.
     */
    public static boolean isProxy() {
        return status == NetworkStatus.WIFI && getWifiProxy() != null
                || (status.isMobile() && (apn.contains("wap") || GlobalConfig.getProxySetting() != null));
    }

    /**
     * Tests the cases in the same order as isProxy and returns "proxy", "wap", "auth" or "" for
     * the first match; for example mobile with apn "cmwap" gives "wap" even if a proxy setting
     * also exists.
     */
    public static String getProxyType() {
        return status == NetworkStatus.WIFI && (getWifiProxy() != null) ?
                "proxy" : (status.isMobile() && (apn.contains("wap")) ? "wap" :
                (status.isMobile() && GlobalConfig.getProxySetting() != null ? "auth" : ""));
    }

    /**
     * Does nothing for a null context; any exception after the service lookup is logged and leaves
     * whichever fields were already written.
     */
    public static void checkNetworkStatus(Context context) {
        ALog.d("awcn.NetworkStatusHelper", "[checkNetworkStatus]", null);
        NetworkInfo info = null;
        // Previous values are captured first so the end of the method can decide whether listeners
        // must hear about a change.
        NetworkStatus preStatus = status;
        String preApn = apn;
        if (context != null) {
            try {
                // The lookup locks on the context object, the same monitor registerReceiver and
                // stopListener use, so these three calls do not interleave on one context.
                synchronized (context) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (connectivityManager != null) {
                        try {
                            info = connectivityManager.getActiveNetworkInfo();
                        } catch (Throwable throwable) {
                            info = null;
                        }
                    }
                }
                // This branch and the next are mutually exclusive: a missing or disconnected
                // NetworkInfo gives NO, and only a connected one is classified further.
                if (info == null || !info.isConnected()) {
                    status = NetworkStatus.NO;
                    subType = "unknown";
                    ALog.d("awcn.NetworkStatusHelper", null, null, "NO NETWORK");
                }
                if (info != null && info.isConnected()) {
                    ALog.i("awcn.NetworkStatusHelper", null, null, "info.isConnected():", info.isConnected(), " info.isAvailable():", info.isAvailable());

                    if (info.getType() == ConnectivityManager.TYPE_MOBILE)//mobile 网络
                    {
                        // Only the mobile branch updates apn, so after a switch to Wi-Fi or to no
                        // network, apn keeps its last mobile value.
                        status = getStatusFromSubtype(info.getSubtype());
                        subType = info.getSubtypeName();
                        if (!TextUtils.isEmpty(subType)) {
                            subType = subType.replace(" ", "");
                        }
                        // Spaces are stripped from the sub-type name first, so a name like "HSPA
                        // +" is stored as "HSPA+".
                        apn = getApnFromExtraInfo(info.getExtraInfo());
                    } else if (info.getType() == ConnectivityManager.TYPE_WIFI) { //wifi 网络
                        status = NetworkStatus.WIFI;
                        subType = "wifi";
                    } else {
                        status = NetworkStatus.NONE;
                        subType = "unknown";
                    }
                }
                if (ALog.isPrintLog(2)) {
                    ALog.i("awcn.NetworkStatusHelper", getNetworkDetail(), null);
                }

                // Listeners fire when the status enum changes or when the APN changes ignoring
                // case; for example G3 with "cmnet" moving to G3 with "cmwap" notifies, while G4
                // to G4 with the same APN does not.
                if (status != preStatus || (apn != null && !apn.equalsIgnoreCase(preApn))) {
                    ALog.e("awcn.NetworkStatusHelper", "Network Status Change", null, "from", preStatus, "to", status);
                    notifyListeners();
                }

            } catch (Exception e) {
                ALog.e("awcn.NetworkStatusHelper", "checkNetworkStatus", null, e);
            }
        }
    }

    public static String getNetworkSubType() {
        return subType;
    }

    /**
     * Maps TelephonyManager sub-types to a generation: for example NETWORK_TYPE_LTE gives G4, HSPA
     * gives G3, EDGE gives G2, and any unlisted type gives NONE.
     */
    private static NetworkStatus getStatusFromSubtype(int subType) {
        NetworkStatus status;
        switch (subType) {
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                status = NetworkStatus.G2;
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                status = NetworkStatus.G3;
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                status = NetworkStatus.G4;
                break;
            default:
                status = NetworkStatus.NONE;
        }
        return status;
    }


    /**
     * Returns "unknown" for null or empty input or when no known token is found; otherwise returns
     * the first matching token from the lowercased text.
     */
    private static String getApnFromExtraInfo(String extraInfo) {
        String apn = "unknown";
        if (!TextUtils.isEmpty(extraInfo)) {
            extraInfo = extraInfo.toLowerCase();
            // The wap tokens are tested before the net tokens, so text containing both, for
            // instance "cmwap" and "cmnet", yields the wap name and makes isProxy true on mobile.
            if (extraInfo.contains("cmwap")) {
                apn = "cmwap";
            } else if (extraInfo.contains("uniwap")) {
                apn = "uniwap";
            } else if (extraInfo.contains("3gwap")) {
                apn = "3gwap";
            } else if (extraInfo.contains("ctwap")) {
                apn = "ctwap";
            } else if (extraInfo.contains("cmnet")) {
                apn = "cmnet";
            } else if (extraInfo.contains("uninet")) {
                apn = "uninet";
            } else if (extraInfo.contains("3gnet")) {
                apn = "3gnet";
            } else if (extraInfo.contains("ctnet")) {
                apn = "ctnet";
            }
        }
        return apn;
    }

    /**
     * Returns null unless the cached status is WIFI, whatever proxy the system has configured.
     */
    public static Pair<String, Integer> getWifiProxy() {
        if (status != NetworkStatus.WIFI) {
            return null;
        }
        Pair<String, Integer> ret = null;
        if (Build.VERSION.SDK_INT < 11) {
            String host = Proxy.getDefaultHost();
            int port = Proxy.getDefaultPort();
            if (host != null) {
                ret = Pair.create(host, port);
            }
        } else {
            try {
                String host = System.getProperty("http.proxyHost");
                if (!TextUtils.isEmpty(host)) {
                    // If http.proxyPort is missing or not a number, parseInt throws
                    // NumberFormatException, which is caught below, so the result is null rather
                    // than a host with no port.
                    ret = Pair.create(host, Integer.parseInt(System.getProperty("http.proxyPort")));
                }
            } catch (NumberFormatException e) {
            }
        }
        return ret;
    }

    public static String getWifiBSSID() {
        // isWifi queries the live active network rather than the cached status, so this can differ
        // from getStatus() between a change and the next check.
        if (isWifi()) {
            try {
                WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (wm != null) {
                    WifiInfo info = wm.getConnectionInfo();
                    if (info != null) {
                        return info.getBSSID();
                    }
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    public static String getWifiSSID() {
        if (isWifi()) {
            try {
                WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (wm != null) {
                    WifiInfo info = wm.getConnectionInfo();
                    if (info != null) {
                        return info.getSSID();
                    }
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    public static boolean isConnected() {
        return isNetworkConnected(context);
    }


    private static boolean isNetworkConnected(Context context) {
        if (context != null) {
            try {
                NetworkInfo networkInfo = getActiveNetworkInfo();
                if ((networkInfo != null)) {
                    return networkInfo.isConnected();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * When context is null, the service lookup throws, the Throwable is logged, and null is
     * returned, which makes isWifi and isNetworkConnected return false.
     */
    private static NetworkInfo getActiveNetworkInfo() {
        NetworkInfo info = null;
        try {
            // Once obtained, the ConnectivityManager stays cached for the process, even if
            // startListener later stores a different context.
            if (connectivityManager == null) {
                connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            }
            info = connectivityManager.getActiveNetworkInfo();
        } catch (Throwable e) {
            ALog.e("awcn.NetworkStatusHelper", "getNetworkInfo", null, e);
        }
        return info;
    }

    public static boolean isWifi() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Builds a one-line log summary from the cached status and APN, adding BSSID and SSID on Wi-Fi
     * and proxy details when isProxy holds; any exception leaves it as an empty string.
     */
    public static String getNetworkDetail() {
        String detail = "";
        try {
            StringBuilder sb = new StringBuilder(" Network detail: ");
            sb.append(" status=").append(getStatus()).append(" apn=").append(getApn());
            if (isWifi()) {
                sb.append(" BSSID=").append(getWifiBSSID());
                sb.append(" SSID=").append(getWifiSSID());
            }
            if (isProxy()) {
                sb.append(" proxy=").append(getProxyType());
                Pair<String, Integer> proxy = getWifiProxy();
                if (proxy != null) {
                    sb.append(" proxyHost=").append(proxy.first);
                    sb.append(" proxyPort=").append(proxy.second);
                }
            }
            detail = sb.toString();
        } catch (Exception e) {
        }

        return detail;
    }


}
