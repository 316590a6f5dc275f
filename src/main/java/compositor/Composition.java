package compositor;

import androidx.annotation.Nullable;

/**
 * A render composition made of layers.
 */
public interface Composition {

    /**
     * The composition's layer of the given type, or null when it has none.
     */
    @Nullable
    <T extends Layer> T getLayer(Class<T> cls);
}
