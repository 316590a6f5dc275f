package render.surface;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/** The recorder's video output transform: a rotation of the display turns the picture the same way. */
public class Matrix3x3Test {

    @Test
    public void rotationBy270DegreesTurnsTheXAxisDown() {
        float[] m = {1, 0, 0, 0, 1, 0, 0, 0, 1};
        Matrix3x3.postRotateZ(m, 0, 0, (float) (Math.PI * 270 / 180), m);
        // (1, 0) goes to (0, -1) and (0, 1) to (1, 0)
        assertArrayEquals(new float[]{0, 1, 0, -1, 0, 0, 0, 0, 1}, m, 1e-6f);
    }
}
