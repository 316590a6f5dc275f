/*
 * Compresses a bitmap resource into a byte array with a fixed format and quality, then recycles
 * the input resource and wraps the bytes in a new resource.
 */
package image.transcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

import options.DecodeOptions;
import com.bumptech.glide.load.resource.bytes.BytesResource;

import java.io.ByteArrayOutputStream;

/**
 * Transcodes {@link Bitmap}s to byte arrays using the given {@link Bitmap.CompressFormat} and
 * quality.
 */
public class BitmapToBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
  public final Bitmap.CompressFormat format;
  public final int quality;

  public BitmapToBytesTranscoder() {
    // With no arguments it uses JPEG at quality 100.
    this(Bitmap.CompressFormat.JPEG, 100);
  }

  public BitmapToBytesTranscoder(@NonNull Bitmap.CompressFormat format, int quality) {
    this.format = format;
    this.quality = quality;
  }

  @Nullable
  @Override
  public Resource<byte[]> transcode(
      @NonNull Resource<Bitmap> resource, @NonNull DecodeOptions options) {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    // The compressed output builds up in memory, and the returned array holds it all.
    resource.get().compress(format, quality, os);
    // The bitmap resource is recycled once its bytes are captured, so callers must not use the
    // input after transcode returns.
    resource.recycle();
    return new BytesResource(os.toByteArray());
  }
}
