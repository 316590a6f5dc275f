/*
 * Builds draw parameters in a ByteBuffer. createParameterSet makes the buffer, and the set methods
 * write image layout, output layout, texture and rectangles into it. createContext gives an
 * ImageRenderContext whose doDrawRect also takes a parameter buffer.
 */
package app.render2;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

import image.ImageScaleMode;

public interface ImageRenderer {
    ByteBuffer createParameterSet();

    void setImageLayout(ByteBuffer params, int width, int height, int fmt, int rotation, @Nullable ImageScaleMode scaleMode);

    void setOutputLayout(ByteBuffer params, int width, int height, int fmt, @Nullable ImageScaleMode scaleMode);

    void setImageTexture(ByteBuffer params, int textureId, int target, float[] transform);

    void setSrcRect(ByteBuffer params, float left, float top, float right, float bottom);

    void setDstRect(ByteBuffer params, float left, float top, float right, float bottom);

    ImageRenderContext createContext();
}
