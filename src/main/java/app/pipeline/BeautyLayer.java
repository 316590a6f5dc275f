package app.pipeline;

import compositor.Layer;

/**
 * A layer that applies the beautifier with a set of parameters.
 */
public interface BeautyLayer extends Layer {

    void setBeautifierParameterSet(float[] params);
}
