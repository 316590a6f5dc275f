package image.transcode;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains a set of registered {@link ResourceTranscoder}s.
 */
public class TranscoderRegistry {
  /**
   * Lookups return the first matching entry, so earlier registrations win over later ones that
   * cover the same classes.
   */
  public final List<TranscoderEntry<?, ?>> entries = new ArrayList<>();

  /**
   * Returns a {@link ResourceTranscoder} capable of converting
   * the given decoded resource class to the given transcoded resource class and registered using
   * {@link #register(Class,
   * Class, ResourceTranscoder)} or throws an {@link IllegalArgumentException} if no such {@link
   * ResourceTranscoder} exists. If the decoded class can be assigned to the transcoded class,
   * returns an {@link IdentityTranscoder}.
   *
   * @param decodedClass The decoded resource class.
   * @param transcodedClass The resource class to convert to.
   * @param <Z> The decoded resource type.
   * @param <R> The transcoded resource type.
   */
  @NonNull
  public synchronized <Z, R> ResourceTranscoder<Z, R> get(
      @NonNull Class<Z> decodedClass, @NonNull Class<R> transcodedClass) {
    // Checked before any entry. When the decoded class already fits the target, e.g. Bitmap to
    // Object, the identity transcoder is returned even if a transcoder is registered.
    if (transcodedClass.isAssignableFrom(decodedClass)) {
      //noinspection unchecked
      return (ResourceTranscoder<Z, R>) IdentityTranscoder.get();
    }
    for (TranscoderEntry<?, ?> entry : entries) {
      // Also matches subtypes of the registered data class and supertypes of its resource class.
      // For example, an entry Bitmap to BitmapDrawable serves a request for Drawable.
      if (entry.matches(decodedClass, transcodedClass)) {
        //noinspection unchecked
        return (ResourceTranscoder<Z, R>) entry.transcoder;
      }
    }
    throw new IllegalArgumentException(
        "No transcoder registered to transcode from " + decodedClass + " to " + transcodedClass);
  }

  /**
   * Returns a list of classes capable of being transcoded to from the given class.
   *
   * @param decodedClass The initial class to be transcoded.
   * @param transcodedClass The desired resource class to transcode to from the given class.
   */
  @NonNull
  public synchronized <Z, R> List<Class<R>> getTranscodeClasses(
      @NonNull Class<Z> decodedClass, @NonNull Class<R> transcodedClass) {
    List<Class<R>> result = new ArrayList<>();
    // In the identity case the result holds only the requested class.
    if (transcodedClass.isAssignableFrom(decodedClass)) {
      result.add(transcodedClass);
      return result;
    }
    for (TranscoderEntry<?, ?> entry : entries) {
      // Each distinct resource class is added once, in registration order. Unlike get, an empty
      // list is returned when nothing matches.
      if (entry.matches(decodedClass, transcodedClass) && !result.contains(entry.resourceClass)) {
        //noinspection unchecked
        result.add((Class<R>) entry.resourceClass);
      }
    }
    return result;
  }

  /**
   * Adds the given {@link ResourceTranscoder} to the list of available transcoders.
   *
   * @param decodedClass The decoded class to transform from.
   * @param transcodedClass The resource class to transform to.
   * @param transcoder The transcoder to add.
   * @param <Z> The type of data to transcode from.
   * @param <R> The type of resource to transcode to.
   */
  public synchronized <Z, R> void register(
      @NonNull Class<Z> decodedClass,
      @NonNull Class<R> transcodedClass,
      @NonNull ResourceTranscoder<Z, R> transcoder) {
    // Duplicates are appended, not replaced, so a later entry for the same pair is never chosen by
    // get.
    entries.add(new TranscoderEntry<>(decodedClass, transcodedClass, transcoder));
  }

  public static final class TranscoderEntry<Z, R> {
    public final Class<Z> dataClass;
    public final Class<R> resourceClass;
    public final ResourceTranscoder<Z, R> transcoder;

    public TranscoderEntry(
        @NonNull Class<Z> dataClass,
        @NonNull Class<R> resourceClass,
        @NonNull ResourceTranscoder<Z, R> transcoder) {
      this.dataClass = dataClass;
      this.resourceClass = resourceClass;
      this.transcoder = transcoder;
    }

    /**
     * The requested data class must be a subtype of dataClass, and the requested resource class
     * must be a supertype of resourceClass.
     */
    public boolean matches(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass) {
      return this.dataClass.isAssignableFrom(dataClass)
          && resourceClass.isAssignableFrom(this.resourceClass);
    }
  }
}
