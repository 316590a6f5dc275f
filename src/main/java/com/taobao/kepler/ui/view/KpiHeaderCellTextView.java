/*
 * Shows text with the same bottom-right vertical line as the header cell layout, but as a single
 * TextView. Here the line is drawn in onDraw before the text. Any text or drawable that reaches
 * that corner is therefore painted over the line. The color and sizes match the layout version, so
 * the two cell kinds line up in one header row.
 */
package com.taobao.kepler.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.taobao.kepler.utils.DimenUtils;

public class KpiHeaderCellTextView extends TextView {

    private final int rightLineHeight;
    private final int rightLineWidth;

    private final Paint mPaint;

    public KpiHeaderCellTextView(Context context) {
        this(context, null);
    }

    public KpiHeaderCellTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KpiHeaderCellTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Same 12dp height and 1dp width as the layout cell, converted once for the current
        // density.
        rightLineHeight = DimenUtils.dp2px(12f, getContext());
        rightLineWidth = DimenUtils.dp2px(1f, getContext());
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void onDraw(Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();

        canvas.save();
        mPaint.setStrokeWidth(rightLineWidth);
        mPaint.setColor(0xFFFFB06A);
        // The translation puts the 1dp-wide line against the right edge and makes its 12dp span
        // end exactly at the bottom edge.
        canvas.translate(width - rightLineWidth, height - rightLineHeight);
        canvas.drawLine(0f, 0f, 0f, rightLineHeight, mPaint);
        canvas.restore();
        // Called last, so the text is drawn over the line rather than under it.
        super.onDraw(canvas);
    }


}
