package image.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

import options.DecodeOptions;

/**
 * An interface for transcoding a resource of one type into a resource of another type.
 *
 * @param <Z> The type to transcode from.
 * @param <R> The type to transcode to.
 */
public interface ResourceTranscoder<Z, R> {
  /**
   * Transcodes the given resource to the new type and returns the transcoded resource.
   *
   * @param toTranscode The resource to transcode.
   * @param options The options applied to this load.
   */
  @Nullable
  Resource<R> transcode(@NonNull Resource<Z> toTranscode,@NonNull DecodeOptions options);
}
