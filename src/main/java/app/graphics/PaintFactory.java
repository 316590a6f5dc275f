/*
 * Declares how mosaic and solid-color backdrops are built, and how a path property node is built
 * from a timed point array.
 */
package app.graphics;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public abstract interface PaintFactory
{
  @NonNull
  public abstract Backdrop createBackdropMosaic();
  
  @NonNull
  public abstract Backdrop createSolidColor(@ColorInt int color);
  
  @NonNull
  public abstract PropertyNode fromTimedPointArrayToPath2D(@NonNull float[] timedPoints);
}
