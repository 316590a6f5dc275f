/*
 * Wraps an InputStream in a buffer of StreamConstants.LARGE_BUFFER_SIZE bytes and exposes it as a
 * ByteReader.
 */
package app.io;

import java.io.BufferedInputStream;
import java.io.InputStream;

import streams.ByteReader;
import streams.StreamConstants;

public class BufferedInputWrapper implements ByteReader {
    public InputStream stream;

    public BufferedInputWrapper(InputStream stream) {
        this.stream = new BufferedInputStream(stream, StreamConstants.LARGE_BUFFER_SIZE);
    }

    @Override
    public void close() throws Exception {
        stream.close();
    }

    @Override
    public int read(byte[] buf) throws Exception {
        // Fills from index 0 and may return fewer than buf.length bytes, or -1 at end of stream.
        return stream.read(buf, 0, buf.length);
    }
}
