// Stand-in for the video SDK's document renderer (render.DefaultDocumentDrawable). The renderer is
// the engine's; this one keeps its typeface resolver and draws nothing.
package render;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;

import drawable.DocumentDrawable;
import typeface.TypefaceResolver;

public class DefaultDocumentDrawable extends DocumentDrawable {
    private TypefaceResolver typefaceResolver;

    public void setTypefaceResolver(TypefaceResolver typefaceResolver) {
        this.typefaceResolver = typefaceResolver;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
