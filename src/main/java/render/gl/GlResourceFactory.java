/*
 * Creates GL buffers and textures from float arrays, NIO buffers, NV21 frames and bitmaps loaded
 * by path. The doCreate and upload methods issue GL calls directly, so they must run where the
 * context is current. fromFloatArray instead returns an empty GlBuffer at once and posts the
 * upload to the RenderQueue. Each buffer it creates carries the queue, so closing the buffer also
 * defers its deletion to that queue.
 */
package render.gl;

import static android.opengl.GLES20.*;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import com.taobao.taopai.opengl.OpenGL;
import com.taobao.taopai.ref.PassRef;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import pool.PoolFrame;
import image.cache.BitmapLoader;

public class GlResourceFactory {
    public final BitmapLoader bitmapLoader;

    public final RenderQueue queue;

    public GlResourceFactory(RenderQueue queue, BitmapLoader bitmapLoader) {
        this.queue = queue;
        this.bitmapLoader = bitmapLoader;
    }

    public final void uploadFloats(GlBuffer buffer, float[] data) {
        int[] arrays = new int[1];
        glGenBuffers(1, arrays, 0);
        final int id = arrays[0];
        buffer.id = id;
        glBindBuffer(GL_ARRAY_BUFFER, id);
        FloatBuffer fb = FloatBuffer.wrap(data);
        // The size is given in bytes, at 4 bytes per float; for example, 6 floats give 24 bytes.
        glBufferData(GL_ARRAY_BUFFER, 4 * data.length, fb, GL_STATIC_DRAW);
    }

    public final void uploadNv21Textures(Texture[] textures, @PassRef PoolFrame<ByteBuffer> frame, int width, int height) {
        // Alignment 1 lets rows of any byte width upload correctly, because the default of 4 would
        // assume padded rows.
        glPixelStorei(GL_UNPACK_ALIGNMENT, 1);
        int[] values = new int[2];
        glGenTextures(2, values, 0);
        textures[0].id = values[0];
        textures[1].id = values[1];
        // The luma plane comes first, at width times height bytes, each uploaded as one luminance
        // byte.
        final ByteBuffer bb = frame.get();
        final int origPos = bb.position();
        glBindTexture(GL_TEXTURE_2D, textures[0].id);
        OpenGL.glTexImage2D(GL_TEXTURE_2D, 0, GL_LUMINANCE,
                            width, height, 0,
                            GL_LUMINANCE, GL_UNSIGNED_BYTE, bb);
        ((Buffer) bb).position(origPos + width * height);
        glBindTexture(GL_TEXTURE_2D, textures[1].id);
        OpenGL.glTexImage2D(GL_TEXTURE_2D, 0, GL_LUMINANCE_ALPHA,
                            width / 2, height / 2, 0,
                            GL_LUMINANCE_ALPHA, GL_UNSIGNED_BYTE, bb);
        ((Buffer) bb).position(origPos);
        // The frame is released here once both planes are uploaded.
        frame.release();
    }

    public GlBuffer doCreateArrayBuffer(float[] data) {
        final FloatBuffer immutableBuffer = FloatBuffer.wrap(data);
        return doCreateArrayBuffer(immutableBuffer);
    }

    public GlBuffer doCreateArrayBuffer(Buffer data) {
        GlBuffer glBuffer = new GlBuffer(queue);
        int[] arrays = new int[1];
        glGenBuffers(1, arrays, 0);
        glBuffer.id = arrays[0];
        int bufferSize = data.remaining();
        int usage = GL_STATIC_DRAW;
        glBuffer.doUpdate(data, bufferSize, usage);
        return glBuffer;
    }

    /**
     * Allocates an uninitialized store of bufferSize bytes by passing null data, to be filled
     * later through doUpdate.
     */
    public GlBuffer doCreateArrayBuffer(final int bufferSize, final int usage) {
        final GlBuffer glBuffer = new GlBuffer(queue);
        int[] arrays = new int[1];
        glGenBuffers(1, arrays, 0);
        glBuffer.id = arrays[0];
        final int arrayBufer = GL_ARRAY_BUFFER;
        glBindBuffer(arrayBufer, glBuffer.id);
        glBufferData(arrayBufer, bufferSize, null, usage);
        return glBuffer;
    }

    public Texture[] doCreateNV21(@PassRef PoolFrame<ByteBuffer> frame, int width, int height) {
        Texture[] textures = new Texture[2];
        textures[0] = new Texture();
        textures[1] = new Texture();
        uploadNv21Textures(textures, frame, width, height);
        return textures;
    }

    public Texture doCreateTexture(String path) throws Exception {
        // Blocks until the bitmap has loaded.
        Object bitmapRef = bitmapLoader.loadBitmap(path).blockingGet();
        Bitmap bitmap = bitmapLoader.getBitmap(bitmapRef);
        try {
            return doCreateTexture(bitmap);
        } finally {
            // Releases the bitmap reference in finally, so it is freed even if the upload throws.
            bitmapLoader.releaseBitmap(bitmapRef);
        }
    }

    public Texture doCreateTexture(final Bitmap bitmap) {
        int[] arrays = new int[1];
        glGenTextures(1, arrays, 0);
        final int id = arrays[0];
        final int target = GL_TEXTURE_2D;
        glBindTexture(target, id);
        // The new texture is left bound to GL_TEXTURE_2D.
        GLUtils.texImage2D(target, 0, bitmap, 0);
        Texture object = new Texture();
        object.id = id;
        return object;
    }

    public GlBuffer fromFloatArray(float[] data) {
        GlBuffer buffer = new GlBuffer(queue);
        // Returns before the upload has run, so buffer.id stays 0 until the queue runs this task.
        queue.enqueue(new Runnable() {
            @Override
            public void run() {
                runUpload(GlResourceFactory.this, buffer, data);
            }
        });
        return buffer;
    }

    public static void runUpload(GlResourceFactory factory, GlBuffer buffer, float[] data) {
        factory.uploadFloats(buffer, data);
    }
}
