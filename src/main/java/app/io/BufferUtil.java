package app.io;

import java.io.Closeable;
import java.util.ArrayDeque;

/**
 * Shared byte buffers for stream copies, and a quiet close.
 */
public class BufferUtil {

    private static final int MAX_POOLED = 4;
    private static final ArrayDeque<byte[]> sPool = new ArrayDeque<>();

    /** A buffer of at least size bytes, from the pool when one fits. */
    public static byte[] getBuf(int size) {
        synchronized (sPool) {
            for (byte[] buf : sPool) {
                if (buf.length >= size) {
                    sPool.remove(buf);
                    return buf;
                }
            }
        }
        return new byte[size];
    }

    /** Gives a buffer from getBuf back to the pool. */
    public static void returnBuf(byte[] buf) {
        if (buf == null) {
            return;
        }
        synchronized (sPool) {
            if (sPool.size() < MAX_POOLED) {
                sPool.push(buf);
            }
        }
    }

    public static void closeQuietly(Closeable closeable) {
        ioutil.IoUtils.safeClose(closeable);
    }
}
