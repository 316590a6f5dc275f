// Stand-in for the mini-app engine's device info provider (the container's DeviceInfo with its DeviceInfoState):
// the system info JSON of getSystemInfo, read from the platform (Build, display metrics, StatFs) and the page state.
package app.device;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.util.DisplayMetrics;

import com.alibaba.fastjson.JSONObject;

public class DeviceInfo {

    public static class DeviceInfoState {
        public String appId;
        public String appAlias;
        public String performance;
        public String language;
        public float fontSizeSetting;
        public String versionName;
        public int currentBattery;
        public boolean transparentTitle;
        public boolean enableTabBar;
        public boolean fullScreen;
        public int titleBarHeight;
        public int tabBarHeight;
        public int webViewHeight;
        public int navigateStatus;

        public static DeviceInfoState create() {
            return new DeviceInfoState();
        }
    }

    /** Size of the data partition, formatted for display; "" when it can't be read. */
    public static String getInternalMemorySize(Context context) {
        try {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            return Formatter.formatFileSize(context, statFs.getBlockCountLong() * statFs.getBlockSizeLong());
        } catch (Throwable e) {
            return "";
        }
    }

    public JSONObject getSystemInfo(Context context, DeviceInfoState state) {
        JSONObject info = new JSONObject();
        if (context == null) {
            return info;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density;
        info.put("apiLevel", Build.VERSION.SDK_INT);
        info.put("brand", Build.BRAND);
        info.put("model", Build.MANUFACTURER + " " + Build.MODEL);
        info.put("system", Build.VERSION.RELEASE);
        info.put("platform", "Android");
        info.put("storage", getInternalMemorySize(context));
        info.put("pixelRatio", density);
        info.put("screenWidth", dm.widthPixels);
        info.put("screenHeight", dm.heightPixels);
        info.put("windowWidth", Math.round(dm.widthPixels / density));
        if (state == null) {
            info.put("windowHeight", Math.round(dm.heightPixels / density));
            return info;
        }
        int windowHeight = state.webViewHeight > 0 ? state.webViewHeight : dm.heightPixels - (state.fullScreen ? 0 : state.titleBarHeight)
                - (state.enableTabBar ? state.tabBarHeight : 0);
        info.put("windowHeight", Math.round(windowHeight / density));
        info.put("titleBarHeight", Math.round(state.titleBarHeight / density));
        info.put("currentBattery", state.currentBattery + "%");
        info.put("transparentTitle", state.transparentTitle);
        info.put("app", state.appAlias);
        info.put("performance", state.performance);
        info.put("language", state.language);
        info.put("version", state.versionName);
        info.put("fontSizeSetting", state.fontSizeSetting == 0 ? 16 : state.fontSizeSetting);
        return info;
    }
}
