package app.media3;

import app.media.FrameBuffer;
import app.media.OrientedSize;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Both callbacks receive an optional cookie object, which may be null.
 */
public abstract class ImageCallback
{
	/**
	 * Called when an image was configured.
	 */
	public abstract void onImageConfigured(@NonNull OrientedSize size, @Nullable Object cookie);

	/**
	 * Called when an image was captured.
	 */
	public abstract void onImageCaptured(@NonNull FrameBuffer<?> buffer, @Nullable Object cookie);
}
