/*
 * Holds a GL texture name, target and sampler. The GL texture is deleted on close, or when a pool
 * frame that holds it is recycled.
 */
package render.gl;

import static android.opengl.GLES20.*;

import java.io.Closeable;

import pool.PoolFrame;

public class Texture implements Closeable {
    /**
     * Used by pools to delete a frame's texture when the frame is recycled; the event code is
     * ignored.
     */
    public static final PoolFrame.Recycler<Texture> RECYCLER = (frame, event) -> recycle(frame, event);
    public int id;
    public int target;
    public TextureSampler sampler;

    {
        // Every texture starts with the shared DEFAULT sampler.
        this.sampler = TextureSampler.DEFAULT;
    }

    @Override
    public void close() {
        int[] textures = {this.id};
        glDeleteTextures(1, textures, 0);
    }

    public static void recycle(PoolFrame frame, int event) {
        Texture texture = (Texture) frame.get();
        texture.close();
    }
}
