/*
 * Dispatches a drawable resource to one of two byte transcoders by the drawable's runtime type. A
 * BitmapDrawable has its bitmap rewrapped as a pooled BitmapResource and goes to the bitmap
 * transcoder. A GifDrawable resource is passed on as is, reinterpreted as a GIF resource. Any
 * other drawable yields null, so callers must handle a null result.
 */
package image.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import options.DecodeOptions;

public final class DrawableToBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
  public final BitmapPool bitmapPool;
  public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
  public final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

  public DrawableToBytesTranscoder(
      @NonNull BitmapPool bitmapPool,
      @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
      @NonNull ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
    this.bitmapPool = bitmapPool;
    this.bitmapTranscoder = bitmapTranscoder;
    this.gifTranscoder = gifTranscoder;
  }

  @Nullable
  @Override
  public Resource<byte[]> transcode(
      @NonNull Resource<Drawable> toTranscode, @NonNull DecodeOptions options) {
    Drawable drawable = toTranscode.get();
    if (drawable instanceof BitmapDrawable) {
      // A new BitmapResource is built around the drawable's bitmap with the pool, so the bitmap
      // transcoder receives the Resource<Bitmap> type it expects.
      return bitmapTranscoder.transcode(
          BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
    } else if (drawable instanceof GifDrawable) {
      // The same resource object is passed through; only its generic type changes.
      return gifTranscoder.transcode(asGifResource(toTranscode), options);
    } else {
      // We can only handle Bitmap and Gif Drawables.
      return null;
    }
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static Resource<GifDrawable> asGifResource(@NonNull Resource<Drawable> drawable) {
    // The cast through Resource<?> is needed because Java forbids converting Resource<Drawable> to
    // Resource<GifDrawable> directly. It holds only because the caller checked instanceof
    // GifDrawable first.
    return (Resource<GifDrawable>) (Resource<?>) drawable;
  }
}
