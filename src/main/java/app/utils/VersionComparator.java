/*
 * Compares dotted versions numerically, part by part.
 */
package app.utils;

/** Compares dotted version strings part by part, as numbers. */
public class VersionComparator {
    public static boolean aBiggerThanB(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            // A missing part counts as 0, so "1.0" against "1" returns false; "1.10" beats "1.9"
            // because 10 > 9.
            long l = i < left.length ? Long.parseLong(left[i].trim()) : 0;
            long r = i < right.length ? Long.parseLong(right[i].trim()) : 0;
            if (l != r) {
                return l > r;
            }
        }
        return false;
    }
}
