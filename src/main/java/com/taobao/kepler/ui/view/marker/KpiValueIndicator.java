/*
 * Draws a small marker: a horizontal line across the full width at mid-height, with a white-filled
 * stroked circle centred on top of it. The constructor reads the stroke colour from attributes and
 * builds both paints. onDraw derives all geometry from the current width and height, and setColor
 * later changes only the stroke colour and redraws.
 */
package com.taobao.kepler.ui.view.marker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.taobao.kepler.utils.DimenUtils;

import appinfo.ViewStyleable;

public class KpiValueIndicator extends View {

    public KpiValueIndicator(Context context) {
        this(context, null);
    }

    public KpiValueIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KpiValueIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(attrs);
    }

    /**
     * Runs from the constructor after the field initialisers, so strokeColor already holds its
     * default here. A missing attribute or null attrs keeps that default. The paints must exist
     * before onDraw or setColor touch them.
     */
    public final void initFromAttributes(AttributeSet attrs) {
        //支持从xml文件配置属性
        if (attrs != null) {
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, ViewStyleable.KpiValueIndicator, 0, 0);
            // Index 0 is the first attribute of the KpiValueIndicator styleable; the current value
            // is the fallback.
            strokeColor = typedArray.getColor(0, strokeColor);
            typedArray.recycle();
        }
        // Stroke width is 2dp converted to whole pixels, for example 4 px at density 2.
        strokeWidth = DimenUtils.dp2px(2.f, getContext());

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setColor(strokeColor);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The circle fits the shorter side; a 60x20 view gives radius 10.
        int circleRadius = Math.min(width, height) / 2;

        // 横线
        canvas.save();
        canvas.translate(0, height / 2);
        // The line is inset by strokeWidth at each end, so the round caps, which extend half a
        // stroke past each endpoint, stay inside the view.
        canvas.drawLine(strokeWidth, 0, width - strokeWidth, 0, strokePaint);
        canvas.restore();

        // 中心圆点
        canvas.save();
        canvas.translate(width / 2, height / 2);
        // The radius shrinks by half the stroke, so the stroke's outer edge lands on circleRadius:
        // radius 10 with a 4 px stroke draws at 8, and the ring spans 6 to 10. The white fill is
        // drawn first, so it hides the line under the circle before the ring goes on top.
        canvas.drawCircle(0, 0, circleRadius - strokeWidth / 2, fillPaint);
        canvas.drawCircle(0, 0, circleRadius - strokeWidth / 2, strokePaint);
        canvas.restore();
    }

    /**
     * Updates both the field and the live paint, because the paint was built from the field only
     * once, in initFromAttributes.
     */
    public void setColor(int color) {
        strokeColor = color;
        strokePaint.setColor(color);
        invalidate();
    }

    public int strokeWidth;
    public int strokeColor = 0xfff87e26;

    public Paint strokePaint;
    public Paint fillPaint;
}
