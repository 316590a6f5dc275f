/*
 * Holds two memory-only GIF decode options under fixed keys: the bitmap decode format, defaulting
 * to DecodeFormat.DEFAULT, and a flag that turns animation off, defaulting to false.
 */
package app.gif;

import com.bumptech.glide.load.DecodeFormat;

import com.bumptech.glide.load.Option;

public final class GifOptions {

  public static final Option<DecodeFormat> DECODE_FORMAT =
          Option.memory(
                          "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat",
                          DecodeFormat.DEFAULT);


  public static final Option<Boolean> DISABLE_ANIMATION =
          Option.memory(
                          "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation",
                          false);
}
