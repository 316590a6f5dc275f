/*
 * Copies a float array, or a slice of one, into a new direct ByteBuffer in the platform's native
 * byte order.
 */
package app.util.android;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BufferUtils {

    public static ByteBuffer toDirect(float[] coordinate) {
        return toDirect(coordinate, coordinate.length);
    }

    public static ByteBuffer toDirect(float[] coordinate, int size) {
        return toDirect(coordinate, 0, size);
    }

    public static ByteBuffer toDirect(float[] coordinate, int offset, int size) {
        // Four bytes per float, so size 6 allocates 24 bytes.
        ByteBuffer buffer = ByteBuffer.allocateDirect(size * 4);
        buffer.order(ByteOrder.nativeOrder());
        // Writing through the float view leaves the byte buffer's own position at 0, so the result
        // can be read from the start.
        buffer.asFloatBuffer().put(coordinate, offset, size);
        return buffer;
    }

}
