package streams;

public final class StreamConstants {
    /** Buffer size of the wrappers that read whole files. */
    public static final int LARGE_BUFFER_SIZE = 64 * 1024;

    private StreamConstants() {
    }
}
