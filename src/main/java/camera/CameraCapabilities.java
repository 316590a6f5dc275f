/*
 * Declares abstract queries for a camera's output formats and the sizes available per format or
 * per class; only getOutputFormats is marked non-null.
 */
package camera;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class CameraCapabilities {
    @NonNull
    public abstract int[] getOutputFormats();

    @Nullable
    public abstract int[][] getOutputSizes(int format);

    @Nullable
    public abstract int[][] getHighResolutionOutputSize(int format);

    public abstract int[][] getOutputSizes(Class<?> klass);



}
