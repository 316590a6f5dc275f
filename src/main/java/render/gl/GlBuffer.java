/*
 * Holds the name of a GL array buffer and frees it. Deletion runs directly when there is no queue,
 * or is posted to the RenderQueue so it runs on that queue's thread.
 */
package render.gl;

import static android.opengl.GLES20.*;

import java.io.Closeable;
import java.nio.Buffer;

public class GlBuffer implements Closeable {
    public final RenderQueue queue;
    public int id;

    public GlBuffer(RenderQueue queue) {
        this.queue = queue;
    }

    @Override
    public void close() {
        // Without a queue the buffer is deleted on the calling thread, which must have the GL
        // context current.
        if (null == queue) {
            deleteBuffer();
        } else {
            queue.enqueue(() -> deleteBuffer());
        }
    }

    public void doUpdate(Buffer immutableBuffer, int bufferSize, int usage) {
        // Binds to GL_ARRAY_BUFFER and replaces the whole data store; the binding stays in place
        // afterwards.
        glBindBuffer(GL_ARRAY_BUFFER, this.id);
        glBufferData(GL_ARRAY_BUFFER, bufferSize, immutableBuffer, usage);
    }

    public final void deleteBuffer() {
        if (0 == this.id) {
            return;
        }
        int[] textures = {this.id};
        // Zeroing the id before deleting makes any later call a no-op, so close can run more than
        // once.
        this.id = 0;
        glDeleteBuffers(1, textures, 0);
    }
}
