/*
 * Draws a circular progress ring. It paints a translucent full-circle track, then, when progress
 * is positive, a gradient arc that starts at 120 degrees clockwise from the 3 o'clock direction,
 * with a round dot capping each end. The constructor reads dimensions and a style attribute once.
 * onDraw recomputes the geometry from the view's width on every pass, so the view needs to be
 * square. setValue clamps, stores and schedules a redraw, while setMax only stores the new limit
 * for the next draw.
 */
package com.taobao.kepler.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.taobao.kepler.R;

import appinfo.ViewStyleable;

public class RoundProgressBar extends View {
    public Paint progressPaint;
    public Paint trackPaint;
    public final int trackColor = 0x16000000;
    public float strokeInset;
    public int progress = 100;
    public int max = 360;
    public float strokeWidth;
    public boolean filled;
    public float textSize;
    public int innerPadding;
    public int styleType;
    public Style paintStyle;
    public final int fallbackColor = Color.GRAY;
    public final int secondaryFallbackColor = Color.GRAY;
    public final int[] gradientColors = new int[]{Color.parseColor("#fb8500"), Color.parseColor("#fb6600")};;
    public final int startAngle = 120;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint = new Paint();
        trackPaint = new Paint();
        TypedArray arrayOfStyledAttributes = context.obtainStyledAttributes(attrs, ViewStyleable.RoundProgressBar);
        this.textSize = getResources().getDimension(R.dimen.ts_15);
        this.innerPadding = (int) (this.textSize * 0.4f);
        this.strokeWidth = getResources().getDimension(R.dimen.dimen_15);
        // Half the stroke, subtracted from the radius so the stroke's outer edge touches the
        // view's edge instead of being clipped.
        this.strokeInset = this.strokeWidth * 0.5f;
        // Reads the style attribute at index 4, defaulting to 1. Only 2 selects the filled look,
        // which fills the track circle and, through useCenter, turns the arc into a pie wedge.
        styleType = arrayOfStyledAttributes.getInteger(4, 1);
        this.filled = (styleType == 2);
        paintStyle = styleType == 2? Style.FILL_AND_STROKE : Style.STROKE;
        arrayOfStyledAttributes.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The center comes from the width alone and serves as both x and y, since the height is
        // ignored.
        float centerF = (int) (this.getWidth() * 0.5f);
        int center = (int) centerF;
        int radius = (int) (centerF - this.strokeInset);
        trackPaint.setColor(trackColor);
        trackPaint.setStyle(this.paintStyle);
        trackPaint.setStrokeWidth(this.strokeWidth);
        trackPaint.setAntiAlias(true);
        progressPaint.setStyle(this.paintStyle);
        progressPaint.setStrokeWidth(this.strokeWidth);
        progressPaint.setAntiAlias(true);
        canvas.drawCircle(centerF, centerF, radius, trackPaint);

        // Truncated to a whole percent, so the arc grows in 3.6-degree steps; the defaults 100 of
        // 360 give 27.
        int percent = (int) (this.progress * 100.0f / this.max);

        if(progress > 0) {
            Paint pPaint = new Paint();
            //在起始角度120度处画一个圆形端点
            double cx = centerF - this.strokeWidth / 2;
            double cy = cx;
            double initAngle = 120;
            float startX = (float) (cx + cx * Math.cos(Math.toRadians(initAngle))) + this.strokeWidth / 2;
            float startY = (float) (cy + cy * Math.sin(Math.toRadians(initAngle))) + this.strokeWidth / 2;
            pPaint.setColor(Color.parseColor("#fb8500"));
            pPaint.setAntiAlias(true);
            canvas.drawCircle(startX, startY, this.strokeWidth / 2, pPaint);

            // Reuses the cap paint with the second gradient color, just as the start cap used the
            // first.
            pPaint.setColor(Color.parseColor("#fb6600"));
            // The end cap sits where the arc sweep ends, so it sits at 97 + 120 - 1 = 216° for the
            // default progress.
            double endAngle = (int) (percent * 360.0f / 100.0f) + startAngle - 1;
            float endX = (float) (cx + cx * Math.cos(Math.toRadians(endAngle))) + this.strokeWidth / 2;
            float endY = (float) (cy + cy * Math.sin(Math.toRadians(endAngle))) + this.strokeWidth / 2;
            canvas.drawCircle(endX, endY, this.strokeWidth / 2, pPaint);

            float left = (center - radius);
            float right = (center + radius);

            progressPaint.setStrokeWidth(this.strokeWidth);
            RectF oval = new RectF(left, left, right, right);
            progressPaint.setStyle(this.paintStyle);
            // A SweepGradient blends clockwise from the 3 o'clock direction rather than from
            // startAngle, so its color ramp is not aligned with the arc's start.
            Shader shader = new SweepGradient(centerF, centerF, gradientColors[0], gradientColors[1]);
            progressPaint.setShader(shader);
            // Uses the same truncated sweep as the end cap. With the defaults it sweeps 97 degrees
            // and ends at 217, one degree past the cap's center.
            canvas.drawArc(oval, startAngle, (int) (percent * 360.0f / 100.0f), this.filled, progressPaint);
        }
    }

    public int getMax() {
        return max;
    }

    /**
     * Neither re-clamps the current progress nor redraws.
     */
    public void setMax(int max) {
        this.max = max;
    }


    public int getValue() {
        return progress;
    }

    /**
     * postInvalidate lets this be called off the UI thread. Out-of-range input clamps, so 500 with
     * max 360 stores 360, and -5 stores 0.
     */
    public synchronized void setValue(int value) {
        value = Math.max(0, value);
        value = Math.min(max, value);
        this.progress = value;
        postInvalidate();
    }
}
