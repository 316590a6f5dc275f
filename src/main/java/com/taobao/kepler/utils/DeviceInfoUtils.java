/*
 * Collects device and environment facts for the running app: display sizes and density, navigation
 * bar size, network type, IP addresses, a CPU description from /proc/cpuinfo, the top activity
 * name, the primary ABI and a UTDevice id. The methods are independent static helpers with no
 * shared state. The ones without a Context argument read resources from AppConfig's application,
 * so that application must be available before they are called.
 */
package com.taobao.kepler.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import appinfo.AppConfig;

import com.ut.device.UTDevice;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class DeviceInfoUtils {
    /**
     * Converts dp to whole pixels using the application's display metrics and truncates the
     * fraction; at density 2.75, 10 dp gives 27.
     */
    public static int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,AppConfig.getApplication().getResources().getDisplayMetrics());
    }

	public static String[] getCpuInfo() {
        String cpuInfoPath = "/proc/cpuinfo";
        // Index 0 gathers the first cpuinfo line from its third whitespace-separated field onward,
        // with a space after each field. Index 1 holds the third field of the second line.
        String[] cpuInfo = {"", ""};
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(cpuInfoPath), 8192);
            // For a first line "Processor : ARMv7 rev 1", the fields from index 2 on give "ARMv7
            // rev 1 ".
            String[] firstLineFields = reader.readLine().split("\\s+");
            for (int i = 2; i < firstLineFields.length; i++) {
                cpuInfo[0] = cpuInfo[0] + firstLineFields[i] + " ";
            }
            // The second line needs at least three fields; for example, "BogoMIPS : 38.40" gives
            // "38.40".
            String[] secondLineFields = reader.readLine().split("\\s+");
            cpuInfo[1] = cpuInfo[1] + secondLineFields[2];
        } catch (IOException e) {
            // whatever was read so far is returned
        }
        finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();

                }
            }
        }
        return cpuInfo;
    }

    public static String getCurrentPage(Context context) {
        String pageName = null;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for one running task and keeps only the simple class name of its top activity, so
        // "a.b.MainActivity" gives "MainActivity". Null is returned when no task is reported.
        List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
        if (tasksInfo != null && !tasksInfo.isEmpty()) {
            String runningActivity = tasksInfo.get(0).topActivity.getClassName();
            String[] arr = runningActivity.split("\\.");
            pageName = arr[arr.length - 1];
            int index = runningActivity.lastIndexOf(".");

        }
        return pageName;
    }

    public static String getIPAddress() {
        try {
            // 获取本地设备的所有网络接口
            Enumeration<NetworkInterface> enumerationNi = NetworkInterface.getNetworkInterfaces();
            // Returns the first non-loopback address of any interface, in enumeration order, and
            // it may be IPv4 or IPv6. Null is returned when none is found or the interfaces cannot
            // be listed.
            while (enumerationNi.hasMoreElements()) {
                NetworkInterface networkInterface = enumerationNi
                        .nextElement();
                Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {// 遍历所有ip
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) { // 排除loopback类型地址
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            return null;
        }
        return null;
    }

    public static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Unlike getIPAddress, this also requires a site-local address such as 10.x,
                    // 172.16–31.x or 192.168.x, so public and link-local addresses are skipped.
                    if (!inetAddress.isLoopbackAddress() && inetAddress.isSiteLocalAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {

        }
        return null;
    }

	public static int getNavigationBarHeight(Activity activity) {
        int navigationBarHeight = 0;
        int orientation = activity.getResources().getConfiguration().orientation;

        // The bar size is the difference between the real and the usable display size along the
        // axis the bar occupies: width in landscape, height in portrait. Any other orientation
        // gives 0.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            int screenUsableWidth = point.x;
            display.getRealSize(point);
            int screenRealWidth = point.x;
            navigationBarHeight = screenRealWidth > screenUsableWidth
                    ? screenRealWidth - screenUsableWidth
                    : 0;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            int screenUsableHeight = point.y;
            display.getRealSize(point);
            int screenRealHeight = point.y;
            // For example, a real height of 2340 and a usable height of 2210 give 130; if the
            // usable size is not smaller, the result is 0.
            navigationBarHeight = screenRealHeight > screenUsableHeight
                    ? screenRealHeight - screenUsableHeight
                    : 0;
        }
        return navigationBarHeight;
    }

    public static String getNetWorkType(Context context) {
        String NOT_NETWORK = "NOT_NETWORK"; // 无网络
        String WIFI = "wifi";
        String _2G = "2g";
        String _3G = "3g";
        String _4G = "4g";
        String NETWORKTYPE_ACTIVE = null;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one that is not connected, gives "NOT_NETWORK".
        if (info == null || !info.isConnected()) {
            return NOT_NETWORK;
        }
        int nType = info.getType();
        if (nType == ConnectivityManager.TYPE_WIFI) {
            NETWORKTYPE_ACTIVE = WIFI;
        } else if (nType == ConnectivityManager.TYPE_MOBILE) {
            int nSubType = info.getSubtype();
            if (nSubType == TelephonyManager.NETWORK_TYPE_LTE) {
                NETWORKTYPE_ACTIVE = _4G;
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                    || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0
                    || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_A
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSUPA
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSPA
                    || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_B
                    || nSubType == TelephonyManager.NETWORK_TYPE_EHRPD
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSPAP) {
                NETWORKTYPE_ACTIVE = _3G;
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_GPRS
                    || nSubType == TelephonyManager.NETWORK_TYPE_EDGE
                    || nSubType == TelephonyManager.NETWORK_TYPE_CDMA
                    || nSubType == TelephonyManager.NETWORK_TYPE_1xRTT
                    || nSubType == TelephonyManager.NETWORK_TYPE_IDEN) {
                NETWORKTYPE_ACTIVE = _2G;
            }
        }
        // Types other than Wi-Fi and mobile, and mobile subtypes outside the listed sets, fall
        // through and return null.
        return NETWORKTYPE_ACTIVE;
    }

    public static String getResolution(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Formats the display's reported size as width*height, for example "1080*2208".
        String resolution = display.getWidth() + "*" + display.getHeight();
        return resolution;
    }



    /**
     * Returns the display density scale factor from the application's metrics, whatever the
     * orientation.
     */
    public static float getScreenDensity() {
        Resources resources = AppConfig.getApplication().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return dm.density;
        } else {
            return dm.density;
        }
    }

    public static int getScreenHeight() {
        Resources resources = AppConfig.getApplication().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int orientation = resources.getConfiguration().orientation;

        // Height offset for the mx2 device
        int yOffsetView = 0;
        // On devices whose Build.DEVICE is mx2, in any letter case, 96 pixels are subtracted from
        // the result.
        if (Build.DEVICE.equalsIgnoreCase("mx2")) {
            yOffsetView = 96;
        }

        // Picks widthPixels in landscape and heightPixels otherwise, so when the metrics follow
        // the rotation the value is the screen's long side. A 1080x2340 portrait screen gives
        // 2340, or 2244 on mx2.
        return (orientation == Configuration.ORIENTATION_LANDSCAPE
                ? dm.widthPixels : dm.heightPixels) - yOffsetView;
    }

    public static int getScreenWidth() {
        Resources resources = AppConfig.getApplication().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Mirrors getScreenHeight by using heightPixels in landscape and widthPixels otherwise,
        // which gives the short side, with no device offset.
        if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return dm.heightPixels;
        } else {
            return dm.widthPixels;
        }
    }

    public static boolean isX86Abi() {
        String[] supportedAbis = Build.SUPPORTED_ABIS;
        // Only the first entry of SUPPORTED_ABIS is checked, and both "x86" and "x86_64" match
        // regardless of case. A missing or empty list gives false.
        String primaryCpuAbi = supportedAbis != null && supportedAbis.length>=1?supportedAbis[0] : "";
        if(!TextUtils.isEmpty(primaryCpuAbi)){
            return primaryCpuAbi.toLowerCase().contains("x86");
        }
        return false;
    }

    public static String getUTDID(Context context){
        return UTDevice.getUtdid(context);
    }
}
