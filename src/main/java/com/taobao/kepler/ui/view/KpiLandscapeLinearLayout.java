/*
 * Adds an active-state background color to the divider layout it extends. onDraw first lets the
 * parent draw its divider. It then sets the fill paint to bgColor while the inherited isActive
 * flag is true, and to transparent otherwise. setBgColor and the inherited setActive both
 * invalidate, so the paint color is picked again on the next draw.
 */
package com.taobao.kepler.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

public class KpiLandscapeLinearLayout extends KpiLinearLayout {

    /**
     * The field initializer runs after the superclass constructor and before init(), so init()
     * sees this value rather than 0.
     */
    protected int bgColor = Color.parseColor("#ffffff");
    protected Paint mTriangleBackgroundPaint;

    public KpiLandscapeLinearLayout(Context context) {
        super(context);
        init();
    }

    public KpiLandscapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KpiLandscapeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each of the three constructors calls this after super(...) returns, so the paint exists
     * before the first onDraw.
     */
    private void init() {
        mTriangleBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTriangleBackgroundPaint.setStyle(Paint.Style.FILL);
        mTriangleBackgroundPaint.setColor(bgColor);
    }

    public void setBgColor(int color) {
        bgColor = color;
        // Invalidating makes onDraw run again, and that is where the new color is copied into the
        // paint.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        getWidth();
        getHeight();

        // isActive belongs to KpiLinearLayout and is changed only through setActive, which also
        // invalidates.
        if (isActive) {
            mTriangleBackgroundPaint.setColor(bgColor);
        } else {
           mTriangleBackgroundPaint.setColor(Color.TRANSPARENT);
        }
    }
}
