/*
 * Returns its input resource as the output, for cases where no conversion is needed.
 */
package image.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

import options.DecodeOptions;

/**
 * A simple transcoder that returns input Resources unchanged as their output.
 */
public class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {
  /**
   * One shared instance serves every type because transcode never touches Z. The unchecked cast in
   * get is sound under erasure.
   */
  public static final IdentityTranscoder<?> INSTANCE = new IdentityTranscoder<>();

  @SuppressWarnings("unchecked")
  public static <Z> ResourceTranscoder<Z, Z> get() {
    return (ResourceTranscoder<Z, Z>) INSTANCE;
  }

  @Nullable
  @Override
  public Resource<Z> transcode(@NonNull Resource<Z> toTranscode, @NonNull DecodeOptions options) {
    return toTranscode;
  }
}
