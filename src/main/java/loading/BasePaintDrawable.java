/*
 * Abstract drawable base that owns one fill Paint, antialiased and preset to an opaque grey, and
 * passes alpha, color and color filter changes into it, so subclasses only need to implement draw
 * using that paint.
 */
package loading;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class BasePaintDrawable extends Drawable {

    public Paint paint;

    public BasePaintDrawable() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);

        paint.setAntiAlias(true);

        // 0xFFAAAAAA
        paint.setColor(-5592406);
    }

    /**
     * Always reports translucent, whatever alpha the paint holds.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int i) {
        paint.setAlpha(i);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }
}
