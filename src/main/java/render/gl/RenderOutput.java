/*
 * Base type for a render target: it reports its size, reacts to size changes, can be closed, and
 * carries an optional presentation timestamp.
 */
package render.gl;

import java.io.Closeable;

public abstract class RenderOutput implements Closeable {

    /**
     * Long.MIN_VALUE marks that no timestamp has been set.
     */
    public static final long INVALID_TIMESTAMP = Long.MIN_VALUE;

    public long timestamp = INVALID_TIMESTAMP;

    abstract public void close();

    abstract public int getHeight();

    public long getTimestamp() {
        return timestamp;
    }

    abstract public int getWidth();

    abstract public void onSizeChanged();

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
