/*
 * Provides static helpers for the update flow. They map the active network to a coarse code, test
 * whether two timestamps fall on the same local calendar day, and read the app version name and a
 * stored hot patch version. The last two read the process-wide UpdateContext.sContext, so that
 * context must be set before they give real values. None of them throws to the caller for the
 * failures it catches.
 */
package com.taobao.update.datasource;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.taobao.update.datasource.local.UpdatePreferences;

import java.util.TimeZone;

public class UpdateUtils {

    public static final int SECONDS_IN_DAY = 60 * 60 * 24;

    /**
     * The 1000L literal keeps the product in long arithmetic, giving 86,400,000 ms.
     */
    public static final long MILLIS_IN_DAY = 1000L * SECONDS_IN_DAY;

    /**
     * 网络类型：10 wifi，1 2G，2 3G，3 4G，0 未知或未连接
     */
    public static long getNetWorkType(Context context){
        // Stays 0 when there is no connection, for connected types other than wifi or mobile, for
        // unlisted mobile subtypes, and when any exception is caught.
        long type = 0 ;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();


            if(activeInfo == null || !activeInfo.isConnected()){
                return type;
            }

            int mobiletype =  activeInfo.getType();
            if(mobiletype == ConnectivityManager.TYPE_WIFI){
                return 10L;
            }

            if(mobiletype == ConnectivityManager.TYPE_MOBILE){
                // For mobile connections the subtype, not the type, picks the generation code, so
                // the same variable is reused to hold it.
                mobiletype = activeInfo.getSubtype();
                switch (mobiletype){
                    case TelephonyManager.NETWORK_TYPE_CDMA://电信2G
                        type = 1L;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EDGE://移动2G
                        type = 1L;
                        break;
                    case TelephonyManager.NETWORK_TYPE_1xRTT://2G
                        type = 1L;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0://电信3G
                        type = 2L;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A://电信3G
                        type = 2L;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_B://联通3G
                        type = 2L;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EHRPD://3G
                        type = 2L;
                        break;
                    case TelephonyManager.NETWORK_TYPE_GPRS://移动2G
                        type = 1L;
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPA://3G
                        type = 2L;
                        break;
                    case TelephonyManager.NETWORK_TYPE_IDEN://数字集群移动无线电，主要由个人使用
                        type = 1L;
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE://4G
                        type = 3L;
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS://3G
                        type = 2L;
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA://联通3G
                        type = 2L;
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPAP://联通3G
                        type = 2L;
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSUPA://联通3G
                        type = 2L;
                        break;
                    // Any subtype not listed above, including newer ones such as NR, maps to the
                    // unknown code 0.
                    default:
                        type = 0;
                        break;
                }
            }
        }catch (Exception e){

        }
        return type;
    }

    /**
     * 判断两个时间戳是否是同一天
     * @param day1
     * @param day2
     * @return
     */
    public static boolean isSameDayOfMillis(final long day1, final long day2) {
        // The span check short-circuits before the time zone lookup. Timestamps exactly 86,400,000
        // ms apart fail it even if they would share a day index.
        long interval = day1 - day2;
        return interval < MILLIS_IN_DAY
                && interval > -1L * MILLIS_IN_DAY
                && getDayIndex(day1) == getDayIndex(day2);
    }

    /**
     * 获取时间戳下的时间序号
     * @param time
     * @return
     */
    private static long getDayIndex(long time) {
        // Adding the zone offset at that instant, including DST, makes the division count local
        // days. For example, in UTC+8, 57,600,000 ms (16:00 UTC) becomes 86,400,000 and gives
        // index 1.
        time += TimeZone.getDefault().getOffset(time);
        return time / MILLIS_IN_DAY;
    }

    public static String getVersionName(){
        // This default is returned when no context is set or the package lookup throws
        // NameNotFoundException.
        String versionName = "1.0.0";

        if (UpdateContext.sContext != null) {

            try {
                // Flag 0 asks for the basic package info only, which is enough to read
                // versionName.
                PackageInfo pi = UpdateContext.sContext.getPackageManager().getPackageInfo(UpdateContext.sContext.getPackageName(), 0);
                 versionName = pi.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        }

        return versionName;
    }

    public static long getHotPatchVersion(){
        // Passes UpdateContext.sContext as it stands, without the null check that getVersionName
        // makes.
        String hotpatchVersion = UpdatePreferences.getInstance(UpdateContext.sContext).getSP("hotpatch_version");
        long hotpatchVersionNum = 0;
        // isDigitsOnly rejects signs and decimal points. So "12" yields 12, but "-3" or "1.2"
        // leaves the result at 0, as does an empty or missing value.
        if(!TextUtils.isEmpty(hotpatchVersion) && TextUtils.isDigitsOnly(hotpatchVersion)) {
            hotpatchVersionNum = Long.valueOf(hotpatchVersion);
        }
        return hotpatchVersionNum;
    }

}
