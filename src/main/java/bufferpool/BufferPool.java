package bufferpool;

/**
 * An api to provide buffers for constraining the memory used for cache.
 */
public interface BufferPool {

    /**
     * The default common buffer size
     */
    int COMMON_BUFFER_SIZE = 32 * 1024;

    /**
     * The short buffer size.
     */
    int SHORT_BUFFER_SIZE = 8 * 1024;

    /**
     * A suggest size for the buffer to offer.
     */
    byte[] offer(int suggestSize);

    /**
     * Return a buffer with max available size.
     *
     * @return a buffer.
     */
    byte[] offerMaxAvailable();

    /**
     * Release a buffer to be put into cache.
     */
    void release(byte[] buffer);

    /**
     * Resize the buffer pool with size
     */
    void resize(int newSize);

    /**
     * Clear the data in the buffer pool
     */
    void clear();
}
