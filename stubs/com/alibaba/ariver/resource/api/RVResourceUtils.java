// Stand-in for the mini-app container's resource helpers (com.alibaba.ariver.resource.api.RVResourceUtils): version comparison.
package com.alibaba.ariver.resource.api;

public class RVResourceUtils {
    /** Compares dotted versions part by part as numbers (a missing or non-numeric part counts 0): <0, 0 or >0. */
    public static int compareVersion(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? toNumber(x[i]) : 0;
            long q = i < y.length ? toNumber(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static long toNumber(String part) {
        try {
            return Long.parseLong(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
