/*
 * Draws a bitmap clipped to a circle, optionally inside a coloured ring. A clamped BitmapShader
 * fills a circle centred on the bitmap with a radius of half the shorter side, so a 200×120 bitmap
 * gives radius 60 around (100, 60). Drawing uses the bitmap's own coordinates and intrinsic size,
 * not the drawable's bounds.
 */
package app.ui.circle;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;

public class CircleBitmapDrawable extends Drawable {

    public Bitmap bitmap;
    public Paint  paint;
    public BitmapShader shader;
    public int radius;

    @ColorInt
    public int strokeColor = Color.WHITE;
    public int strokeWidth;

    public CircleBitmapDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.paint = new Paint();
        paint.setAntiAlias(true);
        this.radius = Math.min(this.bitmap.getWidth(), this.bitmap.getHeight()) / 2;
    }

    @Override
    public void draw(Canvas canvas) {
        // A ring is drawn only when the image keeps more than 1 pixel of radius. With radius 60
        // and stroke 4, a full circle of strokeColor is painted first, then the image circle of
        // radius 56 on top, leaving a 4 px ring.
        if (strokeWidth > 0 && (radius - strokeWidth) > 1) {
            // Saved because setColor below overwrites the paint's alpha.
            int alpha = paint.getAlpha();
            paint.setShader(null);
            paint.setColor(strokeColor);
            // Combines the stroke colour's own alpha with the drawable's: an opaque stroke at
            // drawable alpha 128 gives 255 * 128 / 255 = 128.
            paint.setAlpha(Color.alpha(strokeColor) * alpha / 255);
            canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, radius, paint);

            // A white paint colour keeps the shader's pixels from being faded beyond the drawable's alpha.
            paint.setColor(Color.WHITE);
            paint.setAlpha(alpha);
            paint.setShader(shader);
            canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, radius - strokeWidth, paint);
        } else {
            paint.setShader(shader);
            canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, radius, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    /**
     * Returns this so setStrokeColor and setStrokeWidth can be chained.
     */
    public CircleBitmapDrawable setStrokeColor(@ColorInt int color) {
        this.strokeColor = color;
        return this;
    }

    public CircleBitmapDrawable setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

}
