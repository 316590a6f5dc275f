/*
 * Draws a three-dot loading animation into its own 40 by 8 dp bitmap and copies it to the screen.
 * Every 200 ms one dot at a time is drawn in the light colour, moving from left to right. onDraw
 * keeps asking for another draw until dispose is called.
 */
package com.alipay.android.app.flybird.ui.window.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;

public class LoopView extends View {
    private int dotRadius;

    private Bitmap bitmap = null;
    private Canvas canvas = null;

    private boolean disposed = false;

    private int frameIndex = 0;
    private long lastFrameTime = -1;

    private Paint activePaint;
    private Paint inactivePaint;

    public LoopView(Context context) {
        super(context);
        init(context);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!disposed) {
            drawFrame();
            // The bitmap is copied each time, but drawFrame only repaints it when 200 ms have
            // passed, so calls in between show the last frame again.
            canvas.drawBitmap(bitmap, 0, 0, new Paint());
            invalidate();
        }
    }

    private void drawFrame() {
        // lastFrameTime starts at -1, so the first call always draws.
        if (System.currentTimeMillis() - lastFrameTime >= 200) {
            lastFrameTime = System.currentTimeMillis();

            int yPos = toPixel(getContext(), 4);
            // The dots sit 16 dp apart at x 4, 20 and 36 dp. With a 4 dp radius they fill the 40
            // dp bitmap width and its 8 dp height.
            canvas.drawCircle(toPixel(getContext(), 4), yPos, dotRadius, getDotPaint(0));
            canvas.drawCircle(toPixel(getContext(), 20), yPos, dotRadius, getDotPaint(1));
            canvas.drawCircle(toPixel(getContext(), 36), yPos, dotRadius, getDotPaint(2));
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

            // Cycles 0, 1, 2, 0; getDotPaint gives the light paint only to the dot whose index
            // matches.
            frameIndex = (frameIndex + 1) % 3;
        }
    }

    public static int toPixel(Context context, final float dipValue) {
        Resources r = context == null ? Resources.getSystem() : context.getResources();
        float scale = r.getDisplayMetrics().density;
        // The cast truncates: at density 1.33, 4 dp gives 5.32, which becomes 5 px.
        return (int)(dipValue * scale);
    }

    private Paint getDotPaint(int dotIndex) {
        return frameIndex == dotIndex ? activePaint : inactivePaint;
    }

    private void init(Context context) {
        activePaint = new Paint();
        activePaint.setColor(0xFFEEEEEE);

        inactivePaint = new Paint();
        inactivePaint.setColor(0xFF888888);


        dotRadius = toPixel(getContext(), 4);

        canvas = new Canvas();
        bitmap = Bitmap.createBitmap(toPixel(context, 40), toPixel(context, 8), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
    }

    public void dispose() {
        disposed = true;
    }
}
