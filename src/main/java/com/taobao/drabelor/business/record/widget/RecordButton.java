/*
 * Draws a circular record button whose look depends on state. States 0 and 2 show a translucent
 * disc with a white disc inset by innerPadding; state 1 shows a white dot, a translucent disc and
 * a progress arc. setStartState switches to 1, setStopState switches to 2 and resets progress, and
 * updateProgress sets the arc fraction; each of them redraws through invalidate. Every circle is
 * centered at half the width on both axes.
 */
package com.taobao.drabelor.business.record.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.taobao.drabelor.business.ColorRes;

import com.taobao.kepler.utils.DensityUtils;

public class RecordButton extends View {

    public Paint translucentPaint, progressPaint, centerPaint;
    /**
     * Fraction of a full turn; for example, 0.25 draws a quarter arc.
     */
    public float progress = 0f;
    public int state = 0;
    public int innerPadding = 0;
    public int strokeWidth = 0;
    public int centerRadius = 0;


    public RecordButton(Context context) {
        super(context);
        initPaints();
    }

    public RecordButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public RecordButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        translucentPaint = new Paint();
        translucentPaint.setAntiAlias(true);
        translucentPaint.setColor(getResources().getColor(ColorRes.drabelor_white_30percent));

        centerPaint = new Paint();
        centerPaint.setAntiAlias(true);
        centerPaint.setColor(Color.WHITE);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(getResources().getColor(ColorRes.drabelor_red_FF5F00));
        // The arc stroke is 10 raw pixels no matter what strokeWidth holds; strokeWidth only
        // insets the disc and the arc bounds.
        progressPaint.setStrokeWidth(10);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        innerPadding = DensityUtils.dpToPx(getContext(), 10);
        strokeWidth = DensityUtils.dpToPx(getContext(), 3);
        centerRadius = DensityUtils.dpToPx(getContext(), 13);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (state == 0 || state == 2) {
            canvas.drawCircle(getWidth() / 2, getWidth() / 2, getWidth() / 2, translucentPaint);
            canvas.drawCircle(getWidth() / 2, getWidth() / 2, getWidth() / 2 - innerPadding, centerPaint);
        } else {
            canvas.drawCircle(getWidth() / 2, getWidth() / 2, centerRadius, centerPaint);
            translucentPaint.setColor(getResources().getColor(ColorRes.drabelor_white_30percent));
            // Drawn after the white dot with the default fill style, so this translucent disc lies
            // over the dot, and its radius stops half a stroke short of the edge.
            canvas.drawCircle(getWidth() / 2, getWidth() / 2, getWidth() / 2 - strokeWidth / 2, translucentPaint);
            // The arc starts at -90 degrees, the top, and sweeps clockwise by progress times 360,
            // so progress 0.5 sweeps 180 degrees to the bottom.
            canvas.drawArc(strokeWidth, strokeWidth, getWidth() - strokeWidth, getWidth() - strokeWidth,
                    -90, progress * 360, false, progressPaint);
        }
    }

    public void setStartState() {
        state = 1;
        invalidate();
    }

    public void setStopState() {
        state = 2;
        progress = 0;
        invalidate();
    }

    public void updateProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
}
