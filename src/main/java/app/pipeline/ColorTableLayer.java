package app.pipeline;

import compositor.Layer;

/**
 * A layer that maps colours through a colour table (lookup) image.
 */
public interface ColorTableLayer extends Layer {

    void setColorTablePath(String path);
}
