/*
 * Static helpers for row-major 3×3 float matrices stored in 9-element arrays; each post operation
 * multiplies the new transform on the left. All inputs are read into locals before any write, so
 * src and tar may be the same array.
 */
package render.surface;

public class Matrix3x3 {
    /**
     * Dot product of (a, b, c) with (d, e, f).
     */
    public static double filedEq(double a, double b, double c, double d, double e, double f) {
        return a * d + b * e + c * f;
    }

    public static void postRotateZ(float[] src, float px, float py, float theta, float[] tar) {
        double cos = Math.cos(theta);
        double sin = Math.sin(theta);
        double negSin = -sin;
        // tx and ty make the rotation turn about (px, py) in radians. With theta = π/2 and pivot
        // (1, 0): tx = 1 and ty = -1, so the point (1, 0) maps to (0·1 − 1·0 + 1, 1·1 + 0 − 1) =
        // (1, 0) and stays put.
        double tx = px - cos * px + sin * py;
        double ty = py - sin * px - cos * py;

        float a0 = src[0];
        float a1 = src[1];
        float a2 = src[2];
        float a3 = src[3];
        float a4 = src[4];
        float a5 = src[5];
        float a6 = src[6];
        float a7 = src[7];
        float a8 = src[8];

        // The first two result rows are rotation rows times the src columns; the last row is
        // copied because the rotation's bottom row is (0, 0, 1).
        tar[0] = (float) filedEq(cos, negSin, tx, a0, a3, a6);
        tar[1] = (float) filedEq(cos, negSin, tx, a1, a4, a7);
        tar[2] = (float) filedEq(cos, negSin, tx, a2, a5, a8);
        tar[3] = (float) filedEq(sin, cos, ty, a0, a3, a6);
        tar[4] = (float) filedEq(sin, cos, ty, a1, a4, a7);
        tar[5] = (float) filedEq(sin, cos, ty, a2, a5, a8);
        tar[6] = src[6];
        tar[7] = src[7];
        tar[8] = src[8];
    }

    /**
     * Each of the first two rows gains its offset times the third row. For the identity with
     * offset (5, 2), tar[2] becomes 5 and tar[5] becomes 2.
     */
    public static void postTranslate(float[] src, float offsetX, float offsetY, float[] tar) {
        float a0 = src[0];
        float a6 = src[6];
        float a1 = src[1];
        float a7 = src[7];
        float a2 = src[2];
        float a8 = src[8];
        float a3 = src[3] + offsetY * a6;
        float a4 = src[4] + offsetY * a7;
        float a5 = src[5] + offsetY * a8;
        tar[0] = a0 + offsetX * a6;
        tar[1] = a1 + offsetX * a7;
        tar[2] = a2 + offsetX * a8;
        tar[3] = a3;
        tar[4] = a4;
        tar[5] = a5;
        tar[6] = a6;
        tar[7] = a7;
        tar[8] = a8;
    }

    /**
     * Overwrites tar with a pure translation; the offsets go in indices 2 and 5, the last column
     * of each row.
     */
    public static void setTranslate(float offsetX, float offsetY, float[] tar) {
        tar[0] = 1;
        tar[1] = 0;
        tar[2] = offsetX;
        tar[3] = 0;
        tar[4] = 1;
        tar[5] = offsetY;
        tar[6] = 0;
        tar[7] = 0;
        tar[8] = 1;
    }
}
