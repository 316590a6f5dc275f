/*
 * Caches GL framebuffer objects by size and texture target so render-to-texture passes reuse one
 * instead of generating a new one each time. setColorBufferTexture2D acquires the matching
 * framebuffer, binds it and attaches the texture as color attachment 0; reset detaches textures
 * from every pooled framebuffer, and close deletes them all. Each call needs a current GL context.
 */
package render.gl;

import android.opengl.GLES20;

import androidx.collection.LongSparseArray;

import java.io.Closeable;

public class FramebufferPool implements Closeable {
    public final LongSparseArray<Framebuffer> framebuffers = new LongSparseArray<>();

    public static long key(int width, int height, int type) {
        // Width fills the low bits, height starts at bit 16 and type at bit 32; e.g. 1920x1080
        // gives 1920 + 1080*65536 plus the shifted type.
        return ((long) width << 0) + ((long) height << 16) + ((long) type << 32);
    }

    @Override
    public void close() {
        int limit = this.framebuffers.size();
        int[] ids = new int[limit];

        for (int i = 0; i < limit; ++i) {
            final int id = this.framebuffers.valueAt(i).id;

            ids[i] = id;
        }

        // One delete call covers every name; an empty pool passes a count of 0.
        GLES20.glDeleteFramebuffers(limit, ids, 0);

        this.framebuffers.clear();
    }

    public void reset() {
        final int limit = this.framebuffers.size();

        // Leaves the last pooled framebuffer bound after detaching.
        for (int i = 0; i < limit; ++i) {
            final Framebuffer framebuffer = this.framebuffers.valueAt(i);

            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer.id);

            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, 0, 0);
        }
    }

    public final Framebuffer acquire(final int width, final int height, final int textureTarget) {
        final long key = key(width, height, textureTarget);

        Framebuffer ro = this.framebuffers.get(key);

        // The first request for a size and target creates and records a framebuffer; width and
        // height are set only here.
        if (null == ro) {
            final int[] tmp = new int[1];
            GLES20.glGenFramebuffers(1, tmp, 0);

            ro = new Framebuffer(tmp[0]);

            ro.width = width;
            ro.height = height;

            this.framebuffers.put(key, ro);
        }

        return ro;
    }

    public void setRenderOutput(final int textureTarget, final int texture, final int width, final int height) {
    }

    public int setColorBufferTexture2D(int width, int height, int texture) {
        // switch to the output
        Framebuffer ro = this.acquire(width, height, GLES20.GL_TEXTURE_2D);

        // Left bound so the next draw renders into the attached texture.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, ro.id);

        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER,
            GLES20.GL_COLOR_ATTACHMENT0,
            GLES20.GL_TEXTURE_2D,
            texture, 0);

        return ro.id;
    }
}
