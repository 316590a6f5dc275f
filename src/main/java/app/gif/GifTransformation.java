/*
 * Applies a bitmap transformation to an animated GIF by transforming its first frame at once and
 * handing the transformation to the drawable for later frames. The same GifDrawable resource is
 * returned, changed in place. The disk cache key, equality and hash come from the wrapped
 * transformation alone.
 */
package app.gif;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import rx.util.Preconditions2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.Transformation;

import java.security.MessageDigest;

public class GifTransformation implements Transformation<GifDrawable> {
  public final Transformation<Bitmap> wrappedTransformation;

  public GifTransformation(Transformation<Bitmap> wrapped) {
    this.wrappedTransformation = Preconditions2.checkNotNull(wrapped);
  }

  @NonNull
  @Override
  public Resource<GifDrawable> transform(@NonNull Context context,
                                    @NonNull Resource<GifDrawable> resource, int outWidth, int outHeight) {
    GifDrawable drawable = resource.get();

    BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
    // The first frame is wrapped in a resource tied to the app's bitmap pool so the wrapped
    // transformation can work on it and it can be recycled if replaced.
    Resource<Bitmap> firstFrame = new BitmapResource(drawable.getFirstFrame(),bitmapPool);
    Resource<Bitmap> transformedFrame =
        wrappedTransformation.transform(context, firstFrame, outWidth, outHeight);
    if (!firstFrame.equals(transformedFrame)) {
      // The wrapped transformation returned a different resource, so the original is recycled.
      firstFrame.recycle();
    }

    Bitmap firstFrameTransformed = transformedFrame.get();
    // The drawable keeps the transformation for frames decoded later and the already transformed
    // first frame.
    drawable.setFrameTransformation(wrappedTransformation, firstFrameTransformed);
    return resource;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    wrappedTransformation.updateDiskCacheKey(messageDigest);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof GifTransformation) {
      GifTransformation other = (GifTransformation) o;
      return wrappedTransformation.equals(other.wrappedTransformation);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return wrappedTransformation.hashCode();
  }
}
