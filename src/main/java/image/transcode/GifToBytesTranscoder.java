/*
 * Produces a byte-array resource from the data buffer backing a GifDrawable. The drawable is not
 * re-encoded; the bytes come from ByteBufferUtil.toBytes on that buffer.
 */
package image.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.util.ByteBufferUtil;
import options.DecodeOptions;
import com.bumptech.glide.load.resource.bytes.BytesResource;

import java.nio.ByteBuffer;

public class GifToBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {

  @Nullable
  @Override
  public Resource<byte[]> transcode(
      @NonNull Resource<GifDrawable> toTranscode, @NonNull DecodeOptions options) {
    GifDrawable gifData = toTranscode.get();
    // The drawable's own buffer is read, not the rendered frames.
    ByteBuffer byteBuffer = gifData.getBuffer();
    return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
  }
}
