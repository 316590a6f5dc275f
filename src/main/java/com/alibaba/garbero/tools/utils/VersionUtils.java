/*
 * Compares dotted version strings segment by segment as integers, after stripping non-digit
 * characters, and writes segment counts to the debug log.
 */
package com.alibaba.garbero.tools.utils;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class VersionUtils {

    /**
     * Returns 1, -1 or 0. For example, "1.10" vs "1.9" gives 10-9 > 0, so 1; "1.2.0" vs "1.2"
     * matches on the shared prefix and the extra "0" is not positive, so 0. A segment with no
     * digits left after stripping makes parseInt throw NumberFormatException.
     */
    public static int compareVersion(String version1, String version2) {
        if (version1.equals(version2)) {
            return 0;
        }

        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        RVLogger.d("ReportUtils", "version1Array==" + version1Array.length);
        RVLogger.d("ReportUtils", "version2Array==" + version2Array.length);

        int minLenth = Math.min(version1Array.length, version2Array.length);

        int verTag2 = 0;
        int diff = 0;

        RVLogger.d("ReportUtils", "verTag2=2222=" + version1Array[0]);
        // verTag2 ends at the first differing segment, or at minLenth when the common prefix is equal
        for (; verTag2 < minLenth; verTag2++) {
            diff = Integer.parseInt(version1Array[verTag2].replaceAll("[^\\d]", "")) - Integer.parseInt(version2Array[verTag2].replaceAll("[^\\d]", ""));
            if (diff != 0) {
                break;
            }
        }
        // When the common prefix is equal, the longer version wins only if one of its remaining
        // segments is above zero.
        if (diff == 0) {
            for (int i = verTag2; i < version1Array.length; i++) {
                if (Integer.parseInt(version1Array[i].replaceAll("[^\\d]", "")) > 0) {
                    return 1;
                }
            }

            for (int i = verTag2; i < version2Array.length; i++) {
                if (Integer.parseInt(version2Array[i].replaceAll("[^\\d]", "")) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return diff > 0 ? 1 : -1;
        }

    }
}
