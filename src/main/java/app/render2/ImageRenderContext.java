/*
 * Base for a closable drawing context that draws from a ByteBuffer of parameters; the constants
 * are the integer image format codes, with 0 meaning none.
 */
package app.render2;

import java.io.Closeable;
import java.nio.ByteBuffer;

public abstract class ImageRenderContext implements Closeable {
    public static final int IMAGE_FORMAT_NONE = 0;
    public static final int IMAGE_FORMAT_RGBA = 1;
    public static final int IMAGE_FORMAT_YCbCr420SP_IN_RGBA = 2;

    @Override
    public abstract void close();

    // No-op by default.
    @Deprecated
    public void doSetOutputLayout(int width, int height, int fmt) {
    }

    public abstract void doDrawRect(ByteBuffer params);
}
