/*
 * Wraps a GifDrawable as a Glide resource: it prepares the first frame on initialize, stops and
 * recycles the drawable on recycle, and reports the drawable's own size to the cache.
 */
package app.gif;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.resource.drawable.DrawableResource;

public class GifDrawableResource extends DrawableResource<GifDrawable> {


	public GifDrawableResource(GifDrawable drawable) {
		super(drawable);
	}

	@Override
	public void initialize() {
		// Prepares the first frame for drawing.
		drawable.getFirstFrame().prepareToDraw();
	}

	@Override
	public void recycle() {
		drawable.stop();
		drawable.recycle();
	}

	@Override
	public int getSize() {
		return drawable.getSize();
	}

	@NonNull
	@Override
	public Class<GifDrawable> getResourceClass() {
		return GifDrawable.class;
	}
}
