/*
 * Custom view that fills a triangle spanning its full width, with its base on the bottom edge and
 * its apex at the top center, in a fixed color.
 */
package com.taobao.kepler.ui.view.popup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class TopTriangle extends View {

    public Paint fillPaint;

    public final int color = 0xC8141414;
    public Path path;


    public TopTriangle(Context context) {
        this(context, null);
    }

    public TopTriangle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopTriangle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }


    /**
     * Runs once from the constructor, so onDraw reuses this paint and path instead of allocating
     * them on every frame.
     */
    public final void initPaint() {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);

        path = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int w = getWidth();
        final int h = getHeight();
        final int hw = w / 2;

        // The reused path must be cleared, or each draw would add another triangle. For example, a
        // 20x10 view gives corners at (0,10), (10,0) and (20,10).
        path.reset();
        path.moveTo(0,h);
        path.lineTo(hw,0);
        path.lineTo(w,h);
        path.lineTo(0,h);
        path.close();
        canvas.drawPath(path, fillPaint);
    }

}
