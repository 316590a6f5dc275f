/*
 * Supplies a GIF decoder with frame bitmaps and scratch byte and int arrays, drawing bitmaps from
 * a bitmap pool and arrays from an optional array pool, and takes them back when the decoder
 * releases them. Without an array pool, arrays are newly allocated on each obtain and released
 * arrays are simply dropped, so only bitmaps are reused in that case.
 */
package app.gif;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * An {@link GifDecoder.BitmapProvider} implementation that obtains and releases {@link Bitmap}s
 * from a {@link BitmapPool} and byte[]s and int[]s from
 * an {@link ArrayPool}.
 */
public final class GifBitmapProvider implements GifDecoder.BitmapProvider {
  public final BitmapPool bitmapPool;
  /**
   * Null when built with the one-argument constructor; every array method checks it before use.
   */
  @Nullable public final ArrayPool arrayPool;

  public GifBitmapProvider(BitmapPool bitmapPool) {
    this(bitmapPool, null);
  }

  public GifBitmapProvider(BitmapPool bitmapPool,
      @Nullable ArrayPool arrayPool) {
    this.bitmapPool = bitmapPool;
    this.arrayPool = arrayPool;
  }

  @NonNull
  @Override
  public Bitmap obtain(int width, int height, @NonNull Bitmap.Config config) {
    // getDirty may hand back a reused bitmap whose old pixels are not cleared.
    return bitmapPool.getDirty(width, height, config);
  }

  @NonNull
  @Override
  public byte[] obtainByteArray(int size) {
    if (arrayPool == null) {
      return new byte[size];
    }
    return arrayPool.get(size, byte[].class);
  }

  @NonNull
  @Override
  public int[] obtainIntArray(int size) {
    if (arrayPool == null) {
      return new int[size];
    }
    return arrayPool.get(size, int[].class);
  }

  @Override
  public void release(@NonNull Bitmap bitmap) {
    bitmapPool.put(bitmap);
  }

  @Override
  public void release(@NonNull byte[] bytes) {
    if (arrayPool == null) {
      return;
    }
    arrayPool.put(bytes);
  }

  @Override
  public void release(@NonNull int[] ints) {
    if (arrayPool == null) {
      return;
    }
    arrayPool.put(ints);
  }
}
