/*
 * Holds shared string keys, the realtime and history report types, and two lookups that screens
 * use to pick the selected product tab and to decide the report type.
 */
package com.taobao.kepler2.ui.report.detail;

import android.text.TextUtils;

import com.taobao.kepler2.framework.net.response.report.ProductDataSetting;

import java.util.List;

public class ReportUtils {
    public static final String REPORT_TYPE = "type";
    public static final String REPORT_BIZ_CODE = "bizCode";
    public static final String REPROT_TARGET = "target";

    public enum ReportTypeEnum {
        realtime("实时"),
        history("离线");
        private String typeName;

        ReportTypeEnum(String typeName) {
            this.typeName = typeName;
        }
    }

    /**
     * Returns the position of productCode in settings, but returns 0 for a null list, an empty
     * code or no match, so a miss looks the same as the first entry. Example: codes [A, B, C] with
     * B give 1, and with D give 0.
     */
    public static int getSelectBizIndex(List<ProductDataSetting> settings, String productCode) {
        int index = 0;
        if (null == settings) {
            return index;
        }
        if (TextUtils.isEmpty(productCode)) {
            return index;
        }
        for (int i = 0; i < settings.size(); i++) {
            String code = settings.get(i).productCode;
            if (code.equals(productCode)) {
                index = i;
                break;
            }
        }
        return index;
    }

    public static boolean isRealtime(String type) {
        // Compares against the constant name "realtime", not against the typeName label.
        return ReportTypeEnum.realtime.name().equals(type);
    }
}
