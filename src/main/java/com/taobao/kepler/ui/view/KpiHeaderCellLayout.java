/*
 * Draws a short vertical line at the bottom-right corner of a horizontal layout, on top of its
 * children. The line is painted in dispatchDraw after the children, so no child can cover it. Its
 * 12dp by 1dp size is turned into pixels once, in the constructor, and a single Paint is reused
 * for every frame.
 */
package com.taobao.kepler.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.taobao.kepler.utils.DimenUtils;

public class KpiHeaderCellLayout extends LinearLayout {

    private final int rightLineHeight;
    private final int rightLineWidth;

    private final Paint mPaint;

    public KpiHeaderCellLayout(Context context) {
        this(context, null);
    }

    public KpiHeaderCellLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KpiHeaderCellLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converted once here because the sizes depend only on screen density, which keeps dp2px
        // out of the draw path.
        rightLineHeight = DimenUtils.dp2px(12f, getContext());
        rightLineWidth = DimenUtils.dp2px(1f, getContext());
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the line drawn after this call lands above any child that
        // reaches the right edge.
        super.dispatchDraw(canvas);

        final int width = getWidth();
        final int height = getHeight();

        canvas.save();
        mPaint.setStrokeWidth(rightLineWidth);
        mPaint.setColor(0xFFFFB06A);
        // Moves the origin so the line sits flush with the right and bottom edges; with a density
        // of 2 and a width of 100px, the origin moves to (98, height - 24).
        canvas.translate(width - rightLineWidth, height - rightLineHeight);
        canvas.drawLine(0f, 0f, 0f, rightLineHeight, mPaint);
        // Restoring undoes the translation so later drawing on this canvas is not shifted.
        canvas.restore();
    }
}
