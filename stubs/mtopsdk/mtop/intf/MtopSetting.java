// Stand-in for the mtop SDK's global settings (mtopsdk.mtop.intf.MtopSetting): keeps the values.
package mtopsdk.mtop.intf;

public class MtopSetting {
    static String appVersion;
    static int onlineAppKeyIndex;
    static int dailyAppKeyIndex;

    public static void setAppKeyIndex(int onlineIndex, int dailyIndex) {
        onlineAppKeyIndex = onlineIndex;
        dailyAppKeyIndex = dailyIndex;
    }

    public static void setAppVersion(String version) {
        appVersion = version;
    }

    public static String appVersion() {
        return appVersion;
    }
}
