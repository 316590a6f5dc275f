/*
 * Adapts Draw2DContext to the ImageRenderer interface by forwarding each call to it. createContext
 * builds a new context tied to the held AssetManager. The layout, texture and rectangle setters
 * write into a parameter ByteBuffer that a caller gets from createParameterSet and later hands to
 * a context.
 */
package render.gl;

import android.content.res.AssetManager;

import com.taobao.taopai.opengl.Draw2DContext;

import java.nio.ByteBuffer;

import app.render2.ImageRenderer;
import image.ImageScaleMode;

public class Draw2DContextFactory implements ImageRenderer {
    /**
     * Passed unchanged to every Draw2DContext built by createContext.
     */
    public final AssetManager assets;

    public Draw2DContextFactory(AssetManager assets) {
        this.assets = assets;
    }

    @Override
    public Draw2DContext createContext() {
        return new Draw2DContext(assets);
    }

    @Override
    public ByteBuffer createParameterSet() {
        return Draw2DContext.createParameterSet();
    }

    @Override
    public void setDstRect(ByteBuffer params, float left, float top, float right, float bottom) {
        Draw2DContext.setDstRect(params, left, top, right, bottom);
    }

    @Override
    public void setImageLayout(ByteBuffer params, int format, int width, int height, int orientation, ImageScaleMode mode) {
        // Only width, height and orientation reach Draw2DContext.setImage.
        Draw2DContext.setImage(params, width, height, orientation);
    }

    @Override
    public void setImageTexture(ByteBuffer params, int textureTarget, int textureId, float[] transform) {
        Draw2DContext.setImageTexture(params, textureTarget, textureId, transform);
    }

    @Override
    public void setOutputLayout(ByteBuffer params, int format, int width, int height, ImageScaleMode mode) {
    }

    @Override
    public void setSrcRect(ByteBuffer params, float left, float top, float right, float bottom) {
        Draw2DContext.setSrcRect(params, left, top, right, bottom);
    }
}
