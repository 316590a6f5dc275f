package app.export2;

import android.text.TextUtils;

public class BizInfoHelper {

    /**
     * A missing key gives "", never null.
     */
    public static String getBizLine(ExportContext context) {
        if (hasNoBizInfo(context)) {
            return "";
        }
        String biz_line = ((BizInfoSession) context).getBizInfo().get("biz_line");
        return biz_line != null ? biz_line : "";
    }

    public static String getBizScene(ExportContext context) {
        if (hasNoBizInfo(context)) {
            return "";
        }
        String biz_scene = ((BizInfoSession) context).getBizInfo().get("biz_scene");
        return biz_scene != null ? biz_scene : "";
    }

    public static String getDeviceScore(ExportContext context) {
        if (hasNoBizInfo(context)) {
            return "";
        }
        String device_score = ((BizInfoSession) context).getBizInfo().get("device_score");
        return device_score != null ? device_score : "";
    }

    /**
     * Only the exact lowercase string "true" enables this. A missing key or any other value gives
     * false.
     */
    public static boolean isEnableBeautyUpgrade(ExportContext context) {
        if (hasNoBizInfo(context)) {
            return false;
        }
        String s = ((BizInfoSession) context).getBizInfo().get("is_upgrade_beauty");
        return TextUtils.equals(s, "true");
    }


    /**
     * Callers cast to BizInfoSession only after this returns false. A null context, another
     * session type or a null map all count as having no info.
     */
    public static boolean hasNoBizInfo(ExportContext context) {
        return context == null || !(context instanceof BizInfoSession) || ((BizInfoSession) context).getBizInfo() == null;
    }

}
