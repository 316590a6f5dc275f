/*
 * Base for GPU synchronization objects tied to the render queue given at construction; subclasses
 * implement waiting and release.
 */
package render.gl;

import java.io.Closeable;

public abstract class GpuSync implements Closeable {
	public final RenderQueue queue;

	public GpuSync(final RenderQueue queue) {
		this.queue = queue;
	}

	public abstract void close();

	public abstract void waitOn(RenderQueue queue);
}
