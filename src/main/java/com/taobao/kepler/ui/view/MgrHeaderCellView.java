/*
 * MgrHeaderCellView is a LinearLayout cell that paints a short vertical divider on its right edge.
 * The divider is 1dp wide and 10dp tall, and it ends 4dp above the bottom. Its colour can be
 * changed with setColor.
 */
package com.taobao.kepler.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.taobao.kepler.utils.DimenUtils;

public class MgrHeaderCellView extends LinearLayout {
    private final int bottomLineWidth = DimenUtils.dp2px(4.0f, getContext());
    private final int rightLineHeight = DimenUtils.dp2px(10, getContext());
    private final int rightLineWidth = DimenUtils.dp2px(1, getContext());
    private final Paint mPaint;
    private int mColor = 0xffffb06a;

    public MgrHeaderCellView(Context context) {
        this(context, null);
    }

    public MgrHeaderCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MgrHeaderCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ViewGroups skip onDraw by default. Without this call the divider would never be painted.
        setWillNotDraw(false);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * This does not invalidate, so a new colour shows only on the next redraw.
     */
    public void setColor(int color) {
        this.mColor = color;
    }


    @Override
    public void onDraw(Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();
        canvas.save();
        mPaint.setStrokeWidth(rightLineWidth);
        mPaint.setColor(mColor);
        // Shifting by half the stroke keeps the line inside the right edge. For example, at a
        // height of 48dp the line runs from 34dp to 44dp.
        canvas.translate(width - rightLineWidth / 2, height - rightLineHeight - bottomLineWidth);
        canvas.drawLine(0, 0, 0, rightLineHeight, mPaint);
        canvas.restore();

        // This is drawn before the layout's own drawing. Children are drawn later in dispatchDraw,
        // so they cover the divider.
        super.onDraw(canvas);
    }
}
