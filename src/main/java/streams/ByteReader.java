package streams;

/** A source of bytes read in chunks and closed when done. */
public interface ByteReader {

    void close() throws Exception;

    /** Fills part or all of buf; returns the count read, or -1 at the end. */
    int read(byte[] buf) throws Exception;
}
