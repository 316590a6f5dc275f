/*
 * Reads optional string entries from the biz-info map held by a SessionClientImpl, giving callers
 * "" (or false) instead of null when the session is null, is of another type, has no map or lacks
 * the key. Each getter first asks hasNoBizInfo and only then casts and looks up its own key.
 */
package app.export2;

import android.text.TextUtils;

public class BizInfoHelper {

    public static String getBizLine(SessionClient context) {
        if (hasNoBizInfo(context)) {
            return "";
        }
        String biz_line = ((SessionClientImpl) context).getBizInfo().get("biz_line");
        // An absent key also maps to "", so none of these getters ever returns null.
        return biz_line != null ? biz_line : "";
    }

    public static String getBizScene(SessionClient context) {
        if (hasNoBizInfo(context)) {
            return "";
        }
        String biz_scene = ((SessionClientImpl) context).getBizInfo().get("biz_scene");
        return biz_scene != null ? biz_scene : "";
    }

    public static String getDeviceScore(SessionClient context) {
        if (hasNoBizInfo(context)) {
            return "";
        }
        String device_score = ((SessionClientImpl) context).getBizInfo().get("device_score");
        return device_score != null ? device_score : "";
    }

    public static boolean isEnableBeautyUpgrade(SessionClient context) {
        if (hasNoBizInfo(context)) {
            return false;
        }
        String isUpgradeBeauty = ((SessionClientImpl) context).getBizInfo().get("is_upgrade_beauty");
        // TextUtils.equals is case-sensitive and null-tolerant, so only the exact value "true"
        // enables it; "TRUE", "1" or a missing key give false.
        return TextUtils.equals(isUpgradeBeauty, "true");
    }


    /**
     * Callers cast to SessionClientImpl only after this returns false. A null context, another
     * session type or a null map all count as having no info.
     */
    public static boolean hasNoBizInfo(SessionClient context) {
        return context == null || !(context instanceof SessionClientImpl) || ((SessionClientImpl) context).getBizInfo() == null;
    }

}
