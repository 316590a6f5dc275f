package app.pipeline;

import androidx.annotation.Nullable;

import compositor.Layer;

/**
 * The input of a pipeline: its size and its texture (or camera data).
 */
public interface InputLayer extends Layer {

    void setSize(int width, int height);

    void setTexture(int textureId, int target, @Nullable float[] matrix);

    void setCameraData(byte[] bytes, int width, int height, boolean alignWidth);
}
