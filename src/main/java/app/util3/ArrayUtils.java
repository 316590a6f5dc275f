/*
 * Linear search over an int array: indexOf scans from index 0 and returns the first matching
 * position, and contains is true when that position is not negative.
 */
package app.util3;

import androidx.annotation.NonNull;

public class ArrayUtils {
    public static int indexOf(@NonNull int[] array, int target) {
        for (int i = 0; i < array.length; i++) {
            if (array[i] == target) {
                return i;
            }
        }
        // Reached for an empty array or when no element equals target.
        return -1;
    }

    public static boolean contains(@NonNull int[] array, int target) {
        return indexOf(array, target) >= 0;
    }
}
