/*
 * Declares the per-slot operations a graphics backend provides: setting up and destroying a slot's
 * context, creating window outputs, binding them and presenting frames.
 */
package render.gl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class RenderBackend {
	public abstract String getName();

	public abstract boolean swapBuffers(int index, RenderOutput surface);

	@NonNull
	public abstract RenderOutput createSurface(Object window) throws RuntimeException;

	public abstract boolean makeCurrent(int index, RenderOutput surface);

	public abstract int initialize(int index, @Nullable Object arg) throws Exception;

	public abstract void destroyContext(int index);

	public abstract int getSurfaceCount();
}
