/*
 * Numeric helpers for tolerant float comparison and integer rounding.
 */
package app.util.android;

public class MathUtils2 {

    public static boolean isFloatEqual(float a, float b) {
        return Math.abs(a - b) < 0.0000001;
    }

    public static int align2(int value, int alignment) {
        // Rounds up to a multiple of a power-of-two alignment: align2(13, 8) = 20 & ~7 = 16.
        return (value + alignment - 1) & ~(alignment - 1);
    }

    public static int divRound(int numerator, int denominator) {
        // Rounds half up for positive operands: divRound(10, 4) = 12 / 4 = 3.
        return (numerator + (denominator / 2)) / denominator;
    }
}
