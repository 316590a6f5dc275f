/*
 * Implements a horizontal layout that can draw a faint vertical divider at its right edge, inset
 * 8dp from the top and the bottom. It also holds an active flag that subclasses read when drawing.
 * Both setters store the flag and invalidate, so the change shows on the next onDraw. The paint
 * and sizes are prepared once in the constructor.
 */
package com.taobao.kepler.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.taobao.kepler.utils.DimenUtils;

public class KpiLinearLayout extends LinearLayout {

    /**
     * Protected so subclasses can read it in their own onDraw; this class only stores it.
     */
    protected boolean isActive = false;

    private boolean showDivider = false;

    private final int paddingWidth;
    private final int dividerWidth;
    private final int dividerColor;

    /**
     * Package-private and not final, unlike the size fields; it is set up fully in the
     * constructor.
     */
    Paint mDividerPaint;

    public KpiLinearLayout(Context context) {
        this(context, null);
    }

    public KpiLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KpiLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paddingWidth = DimenUtils.dp2px(8f, getContext());
        dividerWidth = DimenUtils.dp2px(1, getContext());
        dividerColor = 0x4AD4D4D4;
        mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDividerPaint.setStyle(Paint.Style.STROKE);
        mDividerPaint.setColor(dividerColor);
        mDividerPaint.setStrokeWidth(dividerWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int w = getWidth();
        final int h = getHeight();

        if (showDivider) {
            canvas.save();
            // The translation moves the origin to the right edge and down by the top inset; for a
            // 48dp-high view, the line runs 32dp, from y=8dp to y=40dp.
            canvas.translate(w - dividerWidth, paddingWidth);
            canvas.drawLine(0, 0, 0, h - paddingWidth * 2, mDividerPaint);
            canvas.restore();
        }
    }

    public void setActive(boolean active) {
        isActive = active;
        invalidate();
    }

    /**
     * The divider is off by default; callers such as list or row adapters turn it on per item.
     */
    public void showDivider(boolean show) {
        showDivider = show;
        invalidate();
    }
}
