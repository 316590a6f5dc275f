/*
 * Column-major 4x4 float matrix helpers in the layout android.opengl.Matrix uses. Each method
 * works at an offset into a float array, so several matrices can share one array. multiplyMM and
 * multiplyMV build every output element with dot, stepping by 4 along an lhs row and by 1 down the
 * rhs column or vector. fromMatrix3T, setRectToRect and setVFlip overwrite all 16 elements, while
 * preRotateZFast multiplies onto an existing matrix. createSquareVtx builds the matching
 * full-screen quad for drawing.
 */
package render.gl;

import android.opengl.Matrix;

import androidx.annotation.NonNull;

public class MatrixUtils {
    // dot returns the dot product of an m1 row with an m2 column starting at the given offsets.
    public static float dot(float[] m1, int off1, int stride1, float[] m2, int off2, int stride2) {
        // Always sums exactly four products. The strides choose whether each operand is walked
        // along a row (stride 4 in column-major storage) or down a column (stride 1).
        float v = 0;
        v += m1[stride1 * 0 + off1] * m2[stride2 * 0 + off2];
        v += m1[stride1 * 1 + off1] * m2[stride2 * 1 + off2];
        v += m1[stride1 * 2 + off1] * m2[stride2 * 2 + off2];
        v += m1[stride1 * 3 + off1] * m2[stride2 * 3 + off2];
        return v;
    }

    /**
     * Expands a row-major 3x3 at src into a column-major 4x4 at dst, inserting an identity z row
     * and column. Source row 0 lands in dst[0], dst[4] and dst[12], so a 2D translation held in
     * src[2] and src[5] ends up in the translation slots dst[12] and dst[13].
     */
    public static void fromMatrix3T(float[] dst, int dstOff, float[] src, int srcOff) {
        dst[dstOff + 0] = src[srcOff + 0];
        dst[dstOff + 1] = src[srcOff + 3];
        dst[dstOff + 2] = 0f;
        dst[dstOff + 3] = src[srcOff + 6];
        dst[dstOff + 4] = src[srcOff + 1];
        dst[dstOff + 5] = src[srcOff + 4];
        dst[dstOff + 6] = 0f;
        dst[dstOff + 7] = src[srcOff + 7];
        dst[dstOff + 8] = 0f;
        dst[dstOff + 9] = 0f;
        dst[dstOff + 10] = 1f;
        dst[dstOff + 11] = 0f;
        dst[dstOff + 12] = src[srcOff + 2];
        dst[dstOff + 13] = src[srcOff + 5];
        dst[dstOff + 14] = 0f;
        dst[dstOff + 15] = src[srcOff + 8];
    }

    public static void multiplyMM(@NonNull float[] result, int resultOff, @NonNull float[] lhs, int lhsOff, @NonNull float[] rhs, int rhsOff) {
        // Computes lhs × rhs one output column at a time. result must not overlap lhs or rhs,
        // because elements are written while later dot calls still read the inputs.
        result[resultOff + 0] = dot(lhs, lhsOff + 0, 4, rhs, rhsOff + 0, 1);
        result[resultOff + 1] = dot(lhs, lhsOff + 1, 4, rhs, rhsOff + 0, 1);
        result[resultOff + 2] = dot(lhs, lhsOff + 2, 4, rhs, rhsOff + 0, 1);
        result[resultOff + 3] = dot(lhs, lhsOff + 3, 4, rhs, rhsOff + 0, 1);

        result[resultOff + 4] = dot(lhs, lhsOff + 0, 4, rhs, rhsOff + 4, 1);
        result[resultOff + 5] = dot(lhs, lhsOff + 1, 4, rhs, rhsOff + 4, 1);
        result[resultOff + 6] = dot(lhs, lhsOff + 2, 4, rhs, rhsOff + 4, 1);
        result[resultOff + 7] = dot(lhs, lhsOff + 3, 4, rhs, rhsOff + 4, 1);

        result[resultOff + 8] = dot(lhs, lhsOff + 0, 4, rhs, rhsOff + 8, 1);
        result[resultOff + 9] = dot(lhs, lhsOff + 1, 4, rhs, rhsOff + 8, 1);
        result[resultOff + 10] = dot(lhs, lhsOff + 2, 4, rhs, rhsOff + 8, 1);
        result[resultOff + 11] = dot(lhs, lhsOff + 3, 4, rhs, rhsOff + 8, 1);

        result[resultOff + 12] = dot(lhs, lhsOff + 0, 4, rhs, rhsOff + 12, 1);
        result[resultOff + 13] = dot(lhs, lhsOff + 1, 4, rhs, rhsOff + 12, 1);
        result[resultOff + 14] = dot(lhs, lhsOff + 2, 4, rhs, rhsOff + 12, 1);
        result[resultOff + 15] = dot(lhs, lhsOff + 3, 4, rhs, rhsOff + 12, 1);
    }

    public static void multiplyMV(@NonNull float[] resultVec, int resultVecOff, @NonNull float[] lhsMat, int lhsMatOff, @NonNull float[] rhsVec, int rhsVecOff) {
        resultVec[resultVecOff + 0] = dot(lhsMat, lhsMatOff + 0, 4, rhsVec, rhsVecOff, 1);
        resultVec[resultVecOff + 1] = dot(lhsMat, lhsMatOff + 1, 4, rhsVec, rhsVecOff, 1);
        resultVec[resultVecOff + 2] = dot(lhsMat, lhsMatOff + 2, 4, rhsVec, rhsVecOff, 1);
        resultVec[resultVecOff + 3] = dot(lhsMat, lhsMatOff + 3, 4, rhsVec, rhsVecOff, 1);
    }

    public static void multiplyMV(@NonNull float[] resultVec, int resultVecOff, @NonNull float[] lhsMat, int lhsMatOff) {
        // In-place variant. The input vector is copied first, since writing resultVec[0] would
        // otherwise change the value the next three rows read.
        multiplyMV(resultVec, resultVecOff, lhsMat, lhsMatOff, java.util.Arrays.copyOfRange(resultVec, resultVecOff, resultVecOff + 4), 0);
    }

    public static void preRotateZFast(@NonNull float[] rm, int offset, float x, float y, int rotation) {
        // simplify rotation for rectangular cases.
        rotation = rotation % 360;
        // Java's % keeps the sign, so -90 stays -90 here and becomes 270 after this fix-up.
        if (rotation < 0) {
            rotation += 360;
        }
        // Only quarter turns are applied. 0 and any angle that is not a multiple of 90, say 45,
        // return with rm untouched.
        switch (rotation) {
            default:
                return;
            case 90:
            case 180:
            case 270:
                break;
        }

        // Each Matrix call post-multiplies rm, giving rm × T(x,y) × R × T(−x,−y). This is a
        // rotation about (x, y), applied to points before the existing transform.
        Matrix.translateM(rm, offset, x, y, 0);
        Matrix.rotateM(rm, offset, rotation, 0, 0, 1);
        Matrix.translateM(rm, offset, -x, -y, 0);
    }

    public static void setRectToRect(float[] m, int offset, float src_left, float src_top, float src_right, float src_bottom, float dst_left, float dst_top, float dst_right, float dst_bottom) {
        // Per axis, scale is dst extent over src extent and offset is (dst_left·src_right −
        // src_left·dst_right) over src width, so src_left maps to dst_left. Mapping src 0..1 to
        // dst −1..1 gives scale 2 and offset −1. A zero-width or zero-height source divides by
        // zero and yields infinite or NaN entries.
        m[offset + 0] = (dst_right - dst_left)/(src_right - src_left);
        m[offset + 1] = 0;
        m[offset + 2] = 0;
        m[offset + 3] = 0;
        m[offset + 4] = 0;
        m[offset + 5] = (dst_bottom - dst_top)/(src_bottom - src_top);
        m[offset + 6] = 0;
        m[offset + 7] = 0;
        m[offset + 8] = 0;
        m[offset + 9] = 0;
        m[offset + 10] = 1;
        m[offset + 11] = 0;
        m[offset + 12] = (dst_left * src_right - src_left * dst_right)/(src_right - src_left);
        m[offset + 13] = (dst_top * src_bottom - src_top * dst_bottom)/(src_bottom - src_top);
        m[offset + 14] = 0;
        m[offset + 15] = 1;
    }

    public static void setScale(float[] sm, int smOffset, float x, float y, float z) {
        Matrix.setIdentityM(sm, smOffset);
        Matrix.scaleM(sm, smOffset, x, y, z);
    }

    public static void setTranslate(float[] tm, int offset, float x, float y, float z) {
        Matrix.setIdentityM(tm, offset);
        // Column-major storage puts the translation in the fourth column, elements 12 to 14.
        tm[offset + 12] = x;
        tm[offset + 13] = y;
        tm[offset + 14] = z;
    }

    /**
     * Builds y' = 2·svH − y, a mirror about the line y = svH. With svH = 0.5, y = 0 maps to 1 and
     * y = 1 maps to 0.
     */
    public static void setVFlip(float[] m, int offset, float svH) {
        m[offset + 0] = 1;
        m[offset + 1] = 0;
        m[offset + 2] = 0;
        m[offset + 3] = 0;
        m[offset + 4] = 0;
        m[offset + 5] = -1;
        m[offset + 6] = 0;
        m[offset + 7] = 0;
        m[offset + 8] = 0;
        m[offset + 9] = 0;
        m[offset + 10] = 1;
        m[offset + 11] = 0;
        m[offset + 12] = 0;
        m[offset + 13] = svH * 2;
        m[offset + 14] = 0;
        m[offset + 15] = 1;
    }

    /**
     * Identity matrix for general use.  Don't modify or life will get weird.
     */
    public static final float[] IDENTITY = {
        1.0f, 0.0f, 0.0f, 0.0f,
        0.0f, 1.0f, 0.0f, 0.0f,
        0.0f, 0.0f, 1.0f, 0.0f,
        0.0f, 0.0f, 0.0f, 1.0f
    };

    /** The full-screen square as a triangle strip (x, y pairs from -1 to 1) in a direct buffer. */
    public static java.nio.FloatBuffer createSquareVtx() {
        // The order (−1,−1), (1,−1), (−1,1), (1,1) makes the strip's two triangles cover the whole
        // square.
        final float[] vertices = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
        // Four bytes per float; GL vertex-attribute calls read from a direct buffer in native byte
        // order.
        final java.nio.FloatBuffer buffer = java.nio.ByteBuffer.allocateDirect(vertices.length * 4)
                .order(java.nio.ByteOrder.nativeOrder()).asFloatBuffer();
        // Rewinding after put lets the consumer read from the first vertex.
        buffer.put(vertices).position(0);
        return buffer;
    }
}
