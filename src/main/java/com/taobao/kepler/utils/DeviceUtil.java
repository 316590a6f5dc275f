/*
 * Collects device and environment details for the app: device and subscriber identifiers, screen
 * size and density, IP addresses, network type, CPU info, primary ABI and navigation bar size. The
 * identifier getters check a static cache first, then a private SharedPreferences file, then
 * telephony calls made through the aopsdk replace wrapper classes, and finally a locally generated
 * fallback, saving whatever they derive. The static phone_imsi field is shared by getImsi,
 * getOriginalImsi and getIMSI, so whichever fills it first decides what the others return for the
 * rest of the process. Screen helpers read the application resources through Globals, which must
 * be set up before they are called.
 */
package com.taobao.kepler.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.wireless.security.aopsdk.replace.android.os.Build;
import com.taobao.kepler.Globals;
import com.ut.device.UTDevice;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;
import java.util.Random;

public class DeviceUtil {
    /**
     * Used both as the SharedPreferences file name and as the key for the IMEI value, so the IMSI
     * value is stored in the same file.
     */
    public static final String IMEI = "imei";
    public static final String MACADDRESS = "mac_address";
    public static final String IMSI = "imsi";
    private static final String phone_wifiaddr = "";
    /**
     * Process-wide cache filled by getImei, so the preferences file is read at most once per
     * process once a non-empty value is found.
     */
    private static String phone_imei = "";
    /**
     * Shared cache written by getImsi, getOriginalImsi and getIMSI; a padded or generated value
     * stored by getImsi is later returned unchanged by the other two.
     */
    private static String phone_imsi = "";

    /**
     * Builds a 15-character fallback ID from three parts: 5 digits of the current time, 6
     * characters of the model name and 4 hex digits from a Random seeded with the same time, so
     * two calls in the same millisecond on one device give the same result.
     */
    private static String generateImei() {
        StringBuffer imei = new StringBuffer();
        //保留时间戳最后5位
        long time = System.currentTimeMillis();
        String curTime = Long.toString(time);
        // Keeps the last 5 digits of the millisecond timestamp, for example 1700000012345 gives
        // "12345".
        imei.append(curTime.substring(curTime.length() - 5));
        //用型号名称增加6位
        StringBuffer xinghaoStr = new StringBuffer();
        // Spaces are removed and short names are padded with '0' to at least 6 characters, so "Mi
        // 5" becomes "Mi5000" and "Pixel 7" becomes "Pixel7".
        xinghaoStr.append(Build.getMODEL().replaceAll(" ", ""));
        while (xinghaoStr.length() < 6) {
            xinghaoStr.append('0');
        }
        imei.append(xinghaoStr.substring(0, 6));
        //增加4位16进制随机数
        Random rand = new Random(time);
        long randNum = 0;
        // Loops until the value is at least 4096 (hex 1000), so its hex form has at least 4 digits
        // for the substring below; negative values also fail this test and are drawn again.
        while (randNum < 4096) {
            randNum = rand.nextLong();
        }
        imei.append(Long.toHexString(randNum).substring(0, 4));
        return imei.toString();
    }

    /**
     * Returns the cached value, else the stored one, else the device ID or a generated ID; new
     * values are stripped of spaces, left-padded with '0' to at least 15 characters and saved, so
     * later calls return the same string.
     */
    public static String getImei(Context context) {
        if (!TextUtils.isEmpty(phone_imei)) {
            return phone_imei;
        }
        SharedPreferences preferences = context.getSharedPreferences(IMEI, Context.MODE_PRIVATE);
        String imei = preferences.getString(IMEI, null);
        if (imei == null || imei.length() == 0) {
            try {
                // Any exception from the telephony call is swallowed, leaving imei null so the
                // generated ID is used instead.
                imei = com.alibaba.wireless.security.aopsdk.replace.android.telephony.TelephonyManager.getDeviceId((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
            } catch (Exception e) {
            }
            if (imei == null || imei.length() == 0) {
                imei = generateImei();
            }
            imei = imei.replaceAll(" ", "").trim();
            // Example: a device ID "86 1234" becomes "861234" and then "000000000861234". A
            // generated ID is already 15 characters and is not changed.
            while (imei.length() < 15) {
                imei = "0" + imei;
            }
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(IMEI, imei);
            // apply() writes asynchronously on API 9 and later; older releases only have the
            // blocking commit().
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
                editor.apply();
            } else {
                editor.commit();
            }
        }

        phone_imei = imei.trim();
        return phone_imei;
    }

    /**
     * Same flow as getImei, but reads and writes the IMSI key in the preferences file named by
     * IMEI, and falls back to generateImei when no subscriber ID is available.
     */
    public static String getImsi(Context context) {
        if (!TextUtils.isEmpty(phone_imsi)) {
            return phone_imsi;
        }
        SharedPreferences preferences = context.getSharedPreferences(IMEI, Context.MODE_PRIVATE);
        String imsi = preferences.getString(IMSI, null);
        if (imsi == null || imsi.length() == 0) {
            try {
                phone_imsi = com.alibaba.wireless.security.aopsdk.replace.android.telephony.TelephonyManager.getSubscriberId((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
                imsi = phone_imsi;
            } catch (Exception e) {
            }
            if (imsi == null || imsi.length() == 0) {
                imsi = generateImei();
            }
            imsi = imsi.replaceAll(" ", "").trim();
            while (imsi.length() < 15) {
                imsi = "0" + imsi;
            }
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(IMSI, imsi);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
                editor.apply();
            } else {
                editor.commit();
            }
        }

        phone_imsi = imsi;
        return phone_imsi;
    }

    /**
     * Queries the device ID directly with no cache, no preferences and no padding; it returns null
     * when the system reports none, and exceptions from the call propagate to the caller.
     */
    public static String getOriginalImei(Context context) {
        String imei = com.alibaba.wireless.security.aopsdk.replace.android.telephony.TelephonyManager.getDeviceId((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        return imei != null ? imei.trim() : imei;
    }

    /**
     * Unlike getImsi this neither pads nor saves, but it reads the same cache, so after getImsi
     * has run it returns getImsi's padded or generated value rather than the raw subscriber ID.
     */
    public static String getOriginalImsi(Context context) {
        if (!TextUtils.isEmpty(phone_imsi)) {
            return phone_imsi;
        }
        phone_imsi = com.alibaba.wireless.security.aopsdk.replace.android.telephony.TelephonyManager.getSubscriberId((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        if (phone_imsi != null) {
            phone_imsi = phone_imsi.trim();
        }
        return phone_imsi;
    }

    /**
     * Returns DisplayMetrics.density in either orientation, for example 3.0 on a 480 dpi screen.
     */
    public static float getScreenDensity() {
        Resources res = Globals.getApplication().getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration cf = res.getConfiguration();
        if (cf.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //直接点
            return dm.density;
        } else {
            //默认
            return dm.density;
        }
    }

    /**
     * Returns the height the screen would have in portrait: in landscape the axes are swapped.
     * Example: a 1920x1080 landscape display returns 1920, or 1824 when Build.DEVICE is "mx2"
     * because of the 96-pixel offset.
     */
    public static int getScreenHeight() {
        Resources res = Globals.getApplication().getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration cf = res.getConfiguration();
        int heightOffset = 0;
        if (android.os.Build.DEVICE.equalsIgnoreCase("mx2")) {
            heightOffset = 96;
        }
        if (cf.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //直接点
            return com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics.getwidthPixels(dm) - heightOffset;
        } else {
            //默认
            return com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics.getheightPixels(dm) - heightOffset;
        }
    }

    /**
     * Counterpart of getScreenHeight that returns the portrait-orientation width, so landscape
     * returns heightPixels; no device offset is applied here.
     */
    public static int getScreenWidth() {
        Resources res = Globals.getApplication().getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration cf = res.getConfiguration();
        if (cf.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //直接点
            return com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics.getheightPixels(dm);
        } else {
            //默认
            return com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics.getwidthPixels(dm);
        }
    }


    /**
     * Converts with the application's display metrics and truncates toward zero, for example 16 dp
     * at density 2.75 gives 44 px.
     */
    public static int dp2px(int dp) {
        DisplayMetrics metrics = Globals.getApplication().getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    /**
     * Returns the first non-loopback, site-local (private-range) address found while walking the
     * interfaces, or null if there is none or the interface list cannot be read.
     */
    public static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress.isSiteLocalAddress()) {
                        return inetAddress.getHostAddress();// inetAddress是IP
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return null;
    }

    /**
     * Like getLocalIpAddress but accepts any non-loopback address, so the result may be IPv6 or
     * public depending on enumeration order; returns null on SocketException or when no address
     * matches.
     */
    public static String getIPAddress() {
        String ipAddress = null;
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface networkInterface = en.nextElement();
                for (Enumeration<InetAddress> enAddress = networkInterface.getInetAddresses(); enAddress.hasMoreElements(); ) {
                    InetAddress inetAddress = enAddress.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        ipAddress = inetAddress.getHostAddress();
                        return ipAddress;
                    }
                }
            }
        } catch (SocketException ex) {
            ipAddress = null;
        }
        return ipAddress;
    }

    /**
     * Formats the default display size as "width*height", for example "1080*1920"; the values
     * follow the current orientation and do not include system decorations.
     */
    public static String getResolution(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        return screenWidth + "*" + screenHeight;
    }

    public static String getUTDID(Context context) {
        return UTDevice.getUtdid(context);
    }

    /**
     * Returns the cached IMSI when present, otherwise asks the telephony service once and caches
     * the raw result without padding. Returns null if the service is missing or the call throws.
     */
    public static String getIMSI(Context context) {
        String IMSI = null;
        try {
            if (!TextUtils.isEmpty(phone_imsi)) {
                return phone_imsi;
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                phone_imsi = com.alibaba.wireless.security.aopsdk.replace.android.telephony.TelephonyManager.getSubscriberId(telephonyManager);
                return phone_imsi;
            }
        } catch (Exception e) {
        }
        return IMSI;
    }

    /**
     * Maps the IMSI prefix to one of three fixed labels; returns null for a null IMSI or any other
     * prefix.
     */
    public static String getCarrier(Context context) {
        String imsi = getIMSI(context);
        if (imsi != null) {
            if (imsi.startsWith("46000") || imsi.startsWith("46002"))
                return "移动";
            else if (imsi.startsWith("46001"))
                return "联通";
            else if (imsi.startsWith("46003"))
                return "电信";
        }
        return null;
    }

    /**
     * Returns "wifi", "2g", "3g" or "4g" for a connected network, and "NOT_NETWORK" when there is
     * no active network or it is not connected.
     */
    public static String getNetWorkType(Context context) {
        String netType = null;
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = com.alibaba.wireless.security.aopsdk.replace.android.net.ConnectivityManager.getActiveNetworkInfo(connMgr);
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            int type = activeNetworkInfo.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                netType = "wifi";
            } else if (type == ConnectivityManager.TYPE_MOBILE) {
                // Example: an active mobile network with subtype NETWORK_TYPE_HSPA gives "3g".
                // Subtypes not listed here, and connected types other than Wi-Fi or mobile, leave
                // netType null.
                switch (activeNetworkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        netType = "2g";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        netType = "3g";
                        break;
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        netType = "2g";
                        break;
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        netType = "2g";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        netType = "3g";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        netType = "3g";
                        break;
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        netType = "2g";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        netType = "3g";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        netType = "3g";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        netType = "3g";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        netType = "3g";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = "4g";
                        break;
                }
            }
        } else {
            netType = "NOT_NETWORK";
        }
        return netType;
    }

    /**
     * Takes the top activity of the most recent task and returns its simple class name, for
     * example "com.example.MainActivity" gives "MainActivity"; returns null when no task info is
     * returned.
     */
    public static String getCurrentPage(Context mContext) {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(1);
        String currView = null;
        if (rti != null && !rti.isEmpty()) {
            currView = rti.get(0).topActivity.getClassName();
            String[] strArray = currView.split("\\.");
            int end = currView.lastIndexOf(".");
            // The last element of the dot split is the part after the final '.', or the whole name
            // when it has no dot.
            currView = strArray[strArray.length - 1];
        }
        return currView;
    }

    public static String[] getCpuInfo() {
        String cpuInfoPath = "/proc/cpuinfo";
        String line = "";
        String[] cpuInfo = {"", ""};  //1-cpu型号  //2-cpu频率
        String[] fields;
        BufferedReader reader = null;
        try {
            reader =
                    new BufferedReader(new FileReader(cpuInfoPath), 8192);
            line = reader.readLine();
            fields = line.split("\\s+");
            for (int i = 2; i < fields.length; i++) {
                // Example: "Processor : AArch64 Processor rev 4" splits into "Processor", ":",
                // "AArch64", ..., so element 0 becomes "AArch64 Processor rev 4 " with a trailing
                // space.
                cpuInfo[0] = cpuInfo[0] + fields[i] + " ";
            }
            line = reader.readLine();
            fields = line.split("\\s+");
            cpuInfo[1] += fields[2];
        } catch (IOException e) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            return cpuInfo;
        } catch (Throwable e) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            throw e;
        }
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        return cpuInfo;
    }


    /**
     * Checks only the primary ABI: SUPPORTED_ABIS[0] on API 21 and later, otherwise CPU_ABI
     * through the wrapper.
     */
    public static boolean isX86Abi() {
        String abi = "";
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            String[] sup = android.os.Build.SUPPORTED_ABIS;
            if (sup != null && sup.length >= 1) {
                abi = sup[0];
            }
        } else {
            abi = Build.getCPU_ABI();
        }
        // The lowercase substring match means both "x86" and "x86_64" count as x86.
        return !TextUtils.isEmpty(abi) && abi.toLowerCase().contains("x86");
    }

    /**
     * 获取虚拟按键的高度
     */
    public static int getNavigationBarHeight(Activity activity) {
        // Compares the app display size with the real display size along the long axis for the
        // orientation: x in landscape, y in portrait. The positive difference is the result, and
        // any other orientation gives 0.
        int result = 0;
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (activity != null) {
                Display d = activity.getWindowManager().getDefaultDisplay();
                Point realDisplaySize = new Point();
                com.alibaba.wireless.security.aopsdk.replace.android.view.Display.getSize(d, realDisplaySize);
                // In landscape the bar takes width, so the x component is compared, although the
                // variable is named for height.
                int displayHeight = com.alibaba.wireless.security.aopsdk.replace.android.graphics.Point.getx(realDisplaySize);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    com.alibaba.wireless.security.aopsdk.replace.android.view.Display.getRealSize(d, realDisplaySize);
                } else {
                    // Before API 17 the raw size is read by reflection; if that fails, the point
                    // still holds the getSize values, so the difference and the result stay 0.
                    try {
                        realDisplaySize.x = (Integer) Display.class.getMethod("getRawWidth").invoke(d);
                        realDisplaySize.y = (Integer) Display.class.getMethod("getRawHeight").invoke(d);
                    } catch (Exception e) {
                    }
                }
                int realHeight = com.alibaba.wireless.security.aopsdk.replace.android.graphics.Point.getx(realDisplaySize);
                if (realHeight > displayHeight) {
                    result = realHeight - displayHeight;
                }
            }
        } else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (activity != null) {
                Display d = activity.getWindowManager().getDefaultDisplay();
                Point realDisplaySize = new Point();
                com.alibaba.wireless.security.aopsdk.replace.android.view.Display.getSize(d, realDisplaySize);
                int displayHeight = com.alibaba.wireless.security.aopsdk.replace.android.graphics.Point.gety(realDisplaySize);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    com.alibaba.wireless.security.aopsdk.replace.android.view.Display.getRealSize(d, realDisplaySize);
                } else {
                    try {
                        realDisplaySize.x = (Integer) Display.class.getMethod("getRawWidth").invoke(d);
                        realDisplaySize.y = (Integer) Display.class.getMethod("getRawHeight").invoke(d);
                    } catch (Exception e) {
                    }
                }
                int realHeight = com.alibaba.wireless.security.aopsdk.replace.android.graphics.Point.gety(realDisplaySize);
                // Example: getSize reports y = 1794 and the real size y = 1920, so the result is
                // 126 pixels.
                if (realHeight > displayHeight) {
                    result = realHeight - displayHeight;
                }
            }
        }
        return result;
    }

    /**
     * 获取View所在的Activity
     */
    private static Activity getActivity(View view) {
        // Unwraps ContextWrapper layers through getBaseContext until an Activity is found; returns
        // null when the chain reaches a context that is not a wrapper, such as the application's
        // base context.
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
