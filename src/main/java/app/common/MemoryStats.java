/*
 * Names the keys of a memory summary map and reads one entry from it as a number.
 */
package app.common;

import java.util.Map;

public class MemoryStats {

    public static final String SUMMARY_JAVA_HEAP = "summary.java-heap";
    public static final String SUMMARY_NATIVE_HEAP = "summary.native-heap";
    public static final String SUMMARY_CODE = "summary.code";
    public static final String SUMMARY_STACK = "summary.stack";
    public static final String SUMMARY_GRAPHICS = "summary.graphics";
    public static final String SUMMARY_PRIVATE_OTHER = "summary.private-other";
    public static final String SUMMARY_SYSTEM = "summary.system";
    public static final String SUMMARY_TOTAL_PSS = "summary.total-pss";




    /**
     * Returns 0 when the key is absent or its text won't parse, so "12.5" gives 12.5 while "n/a"
     * gives 0.
     */
    public static double getDouble(Map<String, String> statusMap, String key) {
        String val = statusMap.get(key);
        if(val == null) return 0;

        try {
            return Double.parseDouble(val);
        } catch (Throwable t) {
            return 0;
        }
    }
}
