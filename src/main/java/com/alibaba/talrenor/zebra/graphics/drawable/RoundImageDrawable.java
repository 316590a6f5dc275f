/*
 * Drawable that draws a bitmap stretched to its bounds inside a rounded rectangle, with an
 * optional border ring and background fill. draw scales the bitmap shader's matrix so the bitmap
 * exactly fills the bounds. It then paints rounded rectangles in order: border, background, image,
 * each inset and with its radius reduced by the border width. A single Paint is reused, so its
 * style, color, alpha and shader are reset before each drawRoundRect. The chained setters take
 * effect at the next draw.
 */
package com.alibaba.talrenor.zebra.graphics.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class RoundImageDrawable extends Drawable {
    public static final int COLOR_TRANSPARENT = 0;
    /**
     * -1 as an ARGB int is 0xFFFFFFFF, opaque white.
     */
    public static final int COLOR_DEFAULT = -1;

    private int mBackgroundColor = COLOR_TRANSPARENT;
    private int mBorderColor = COLOR_DEFAULT;
    private int mBorderRadius;
    private int mBorderWidth;

    private Bitmap mBitmap;
    private BitmapShader mBitmapShader;
    private Matrix mBitmapMatrix;
    private Paint mPaint;
    private RectF mRoundRect;
    /**
     * Kept apart from the paint so that border and background colors can be scaled by it in
     * setPaintColor.
     */
    private int mAlpha = 255;

    public RoundImageDrawable(Bitmap bitmap) {
        mBitmap = bitmap;
        // CLAMP repeats edge pixels if the drawn area reaches outside the scaled bitmap.
        mBitmapShader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mBitmapMatrix = new Matrix();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mRoundRect = new RectF();
    }

    public RoundImageDrawable setBackgroundColor(int color) {
        mBackgroundColor = color;
        return this;
    }

    public RoundImageDrawable setBorderRadius(int radius) {
        mBorderRadius = radius;
        return this;
    }

    public RoundImageDrawable setBorderWidth(int width) {
        mBorderWidth = width;
        return this;
    }

    public RoundImageDrawable setBorderColor(int color) {
        mBorderColor = color;
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        final float width = bounds.width();
        final float height = bounds.height();
        // Empty bounds draw nothing.
        if (width == 0 || height == 0) {
            return;
        }

        // Independent x and y scales, so aspect ratio is not kept: a 200x100 bitmap in 100x100
        // bounds scales by 0.5 and 1.0, then is moved to the bounds origin.
        mBitmapMatrix.setScale(width / mBitmap.getWidth(), height / mBitmap.getHeight());
        mBitmapMatrix.postTranslate(bounds.left, bounds.top);
        mBitmapShader.setLocalMatrix(mBitmapMatrix);
        mRoundRect.set(bounds);
        float radius = mBorderRadius;
        if (mBorderWidth > 0) {
            setPaintColor(mBorderColor);

            // With a background, the border is the whole rectangle filled; the background drawn
            // inset over it leaves only a ring visible.
            if (mBackgroundColor != COLOR_TRANSPARENT) {
                //draw border
                canvas.drawRoundRect(mRoundRect, radius, radius, mPaint);
            } else {
                // With a transparent background, only a stroke is drawn so that the border color
                // does not show through a translucent image. The stroke is centred on its path, so
                // the rectangle is inset by half the width: width 4 and radius 10 give an inset of
                // 2 and a radius of 8.
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(mBorderWidth);
                final float widthHalf = mBorderWidth * 0.5f;
                final float strokeRadius = mBorderRadius - widthHalf;
                radius = strokeRadius > 0 ? strokeRadius : 0;
                mRoundRect.set(bounds.left + widthHalf, bounds.top + widthHalf,
                        bounds.right - widthHalf, bounds.bottom - widthHalf);
                //draw border with alpha
                canvas.drawRoundRect(mRoundRect, radius, radius, mPaint);
                // Back to FILL so the later background and image draws fill their shapes.
                mPaint.setStyle(Paint.Style.FILL);
            }

            // Inner radius equals the outer radius minus the border width, clamped at 0: radius 10
            // with width 4 gives 6, while width 12 gives 0.
            radius = mBorderRadius - mBorderWidth;
            radius = radius > 0 ? radius : 0;
            mRoundRect.set(bounds.left + mBorderWidth,
                    bounds.top + mBorderWidth,
                    bounds.right - mBorderWidth,
                    bounds.bottom - mBorderWidth);
            if (mBackgroundColor != COLOR_TRANSPARENT) {
                setPaintColor(mBackgroundColor);
                //draw background
                canvas.drawRoundRect(mRoundRect, radius, radius, mPaint);
            }
            // Reset after setPaintColor, which left the border or background alpha on the paint;
            // the image is drawn with the drawable's alpha.
            mPaint.setAlpha(mAlpha);
            mPaint.setShader(mBitmapShader);
            //draw image
            canvas.drawRoundRect(mRoundRect, radius, radius, mPaint);
        } else {
            // Without a border, the background and the image share the full bounds and the
            // configured radius.
            if (mBackgroundColor != COLOR_TRANSPARENT) {
                setPaintColor(mBackgroundColor);
                canvas.drawRoundRect(mRoundRect, radius, radius, mPaint);
            }
            mPaint.setAlpha(mAlpha);
            mPaint.setShader(mBitmapShader);
            canvas.drawRoundRect(mRoundRect, radius, radius, mPaint);
        }
        // The shader is cleared so that the next draw's border and background fills use a plain
        // color.
        mPaint.setShader(null);
    }

    private void setPaintColor(int color) {
        mPaint.setColor(color);
        // The color's own alpha is multiplied by the drawable alpha: 128 and 128 give 64.
        mPaint.setAlpha(Color.alpha(color) * mAlpha / 255);
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        // Also applied to the paint at once, though draw resets the alpha before each step.
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, whatever the bitmap or colors.
        return PixelFormat.TRANSLUCENT;
    }
}
