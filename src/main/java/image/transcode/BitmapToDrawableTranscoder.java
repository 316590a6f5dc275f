/*
 * Wraps a bitmap resource as a BitmapDrawable resource tied to given Resources, through Glide's
 * LazyBitmapDrawableResource. Every constructor ends in the Resources constructor, which rejects
 * null.
 */
package image.transcode;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rx.util.Preconditions2;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import options.DecodeOptions;

/**
 * An {@link ResourceTranscoder} that converts {@link android.graphics.Bitmap}s into {@link
 * android.graphics.drawable.BitmapDrawable}.
 */
public class BitmapToDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
  public final Resources resources;

  /**
   * The pool argument is ignored; this constructor only forwards the Resources.
   */
  @Deprecated
  public BitmapToDrawableTranscoder(@NonNull Resources resources, BitmapPool bitmapPool) {
    this(resources);
  }

  public BitmapToDrawableTranscoder(@NonNull Context context) {
    this(context.getResources());
  }

  public BitmapToDrawableTranscoder(@NonNull Resources resources) {
    // Null Resources fail here at construction time rather than later during transcode.
    this.resources = Preconditions2.checkNotNull(resources);
  }

  @Nullable
  @Override
  public Resource<BitmapDrawable> transcode(
      @NonNull Resource<Bitmap> resource, @NonNull  DecodeOptions options) {
    // Glide's lazy wrapper builds the BitmapDrawable only when get() is called and recycles
    // through the wrapped bitmap resource.
    return LazyBitmapDrawableResource.obtain(resources, resource);
  }
}
