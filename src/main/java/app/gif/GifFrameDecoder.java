/*
 * Turns a GIF decoder into one frame bitmap per decode call by taking the decoder's next frame and
 * wrapping it in a bitmap resource tied to the given pool, so the frame goes back to that pool
 * when the resource is recycled.
 */
package app.gif;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

public final class GifFrameDecoder implements ResourceDecoder<GifDecoder, Bitmap> {
  public final BitmapPool bitmapPool;

  public GifFrameDecoder(BitmapPool bitmapPool) {
    this.bitmapPool = bitmapPool;
  }

  @Override
  public boolean handles(@NonNull GifDecoder source,
      @NonNull Options options) {
    // We can always handle this GIF.
    return true;
  }

  @Override
  public Resource<Bitmap> decode(@NonNull GifDecoder source, int width, int height,
                            @NonNull Options options) {
    // The requested width and height are not used; the frame comes back at whatever size the
    // decoder produces.
    Bitmap result = source.getNextFrame();
    return BitmapResource.obtain(result,bitmapPool);
  }


}
