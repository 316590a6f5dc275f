/*
 * Writes a GifDrawable to a file by copying its source byte buffer unchanged, so the file holds
 * the original GIF data rather than re-encoded frames.
 */
package app.gif;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;

import com.bumptech.glide.util.ByteBufferUtil;

import java.io.File;
import java.io.IOException;

public class GifEncoder implements ResourceEncoder<GifDrawable> {
  @NonNull
  @Override
  public EncodeStrategy getEncodeStrategy(@NonNull Options options) {
    // SOURCE matches the raw buffer copy in encode, since the output is the original data.
    return EncodeStrategy.SOURCE;
  }

  @Override
  public boolean encode(@NonNull Resource<GifDrawable> resource,
                        @NonNull File file, @NonNull Options options) {
    GifDrawable drawable = resource.get();
    boolean success;
    try {
      ByteBufferUtil.toFile(drawable.getBuffer(),file);
      success = true;
    } catch (IOException e) {
      // An I/O failure is reported as false instead of being thrown.
      success = false;
    }
    return success;
  }
}
