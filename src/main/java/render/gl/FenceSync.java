/*
 * Wraps an ES 3 fence inserted into the current context's command stream at construction, which a
 * context can wait on and which is deleted once on close.
 */
package render.gl;

import android.opengl.GLES30;

import app.log.Logger;

public class FenceSync extends GpuSync {
	public long fence;

	public FenceSync(RenderQueue queue) {
		super(queue);

		this.fence = GLES30.glFenceSync(GLES30.GL_SYNC_GPU_COMMANDS_COMPLETE, 0);
	}

	@Override
	public void waitOn(final RenderQueue queue) {
		if (!GLES30.glIsSync(this.fence)) {
			Logger.fe("GL", "invalid sync: %d", this.fence);
		}

		// Makes the current context's GPU wait for the fence rather than blocking this thread.
		GLES30.glWaitSync(
			this.fence,
			0,
			GLES30.GL_TIMEOUT_IGNORED
		);
	}

	@Override
	public synchronized void close() {
		// Zero marks a deleted fence, so repeated close calls do nothing.
		if (0 != this.fence) {
			GLES30.glDeleteSync(this.fence);
			this.fence = 0;
		}
	}
}
