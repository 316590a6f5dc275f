/*
 * Stream helpers built on one buffered copy loop. toByteArray and toString read a stream to its
 * end through copy, and safeClose closes anything while swallowing IOException. The reading
 * helpers leave their streams open for the caller.
 */
package ioutil;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stream helpers: copy, read whole, close without throwing.
 */
public final class IoUtils {
    private IoUtils() {
    }

    public static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        long total = 0;
        // Copies in 8 KB chunks until read returns -1 and returns the total bytes written; an
        // empty stream returns 0.
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
            total += n;
        }
        return total;
    }

    public static byte[] toByteArray(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toByteArray();
    }

    public static String toString(InputStream in) throws IOException {
        // Bytes are decoded as UTF-8 whatever the platform default charset is.
        return new String(toByteArray(in), StandardCharsets.UTF_8);
    }

    public static void safeClose(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
