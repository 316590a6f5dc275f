/*
 * Linear-scan helpers for int and object arrays: membership tests, first-index lookups, and
 * element-wise mapping into an array the caller supplies.
 */
package app.util.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ArrayUtils {
    public static boolean containsAny(int[] ickKeySupported, int... cameraFacing) {
        // Returns true as soon as any candidate is found; with no candidates it returns false.
        for (int i : cameraFacing) {
            if (contains(ickKeySupported, i)) {
                return true;
            }
        }
        return false;
    }

    public static int indexOf(@NonNull int[] array, int what) {
        // Gives the first matching index, or -1 when the value is absent or the array is empty.
        for (int i = 0; i < array.length; i++) {
            if (what == array[i]) {
                return i;
            }
        }
        return -1;
    }

    public static <T> int indexOfByIdentity(@NonNull T[] array, @Nullable T what) {
        for (int i = 0; i < array.length; i++) {
            // Compares references with == rather than equals(): an equal but distinct object is
            // not found, and a null what matches the first null slot.
            if (what == array[i]) {
                return i;
            }
        }
        return -1;
    }

    public static boolean contains(@NonNull int[] range, int val) {
        for (int value : range) {
            if (value == val) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps each element of input into the same index of output; output must be at least as long.
     */
    public static <T, U> void toArray(@NonNull T[] input, @NonNull U[] output, @NonNull app.util.ValueMapper<T, U> mapper) {
        for (int i = 0; i < input.length; i++) {
            // Slots of output at input.length and beyond are left unchanged.
            output[i] = mapper.apply(input[i]);
        }
    }
}
