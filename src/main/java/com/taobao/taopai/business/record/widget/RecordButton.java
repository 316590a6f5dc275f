/*
 * Draws a circular record button whose look depends on its state. Idle or stopped shows a white
 * disc inside a translucent ring. Recording shows a small white dot, a translucent disc and a red
 * arc that grows clockwise from the top with progress. The setters change state or progress and
 * call invalidate so that onDraw repaints.
 */
package com.taobao.taopai.business.record.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.taobao.taopai.business.ColorRes;

import app.common.ScreenUtils2;

public class RecordButton extends View {

    public Paint backgroundPaint;
    public Paint progressPaint;
    public Paint centerPaint;
    public float progress = 0.f;
    public static final int STATE_INIT = 0;
    public static final int STATE_START = 1;
    public static final int STATE_STOP = 2;
    public int state = STATE_INIT;
    /**
     * The insets and start radius are converted from dp in initPaints, but the progress stroke
     * width of 10 is raw pixels.
     */
    public int innerInset = 0;
    public int strokeInset = 0;
    public int startRadius = 0;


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
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(getResources().getColor(ColorRes.drabelor_white_30percent));

        centerPaint = new Paint();
        centerPaint.setAntiAlias(true);
        centerPaint.setColor(Color.WHITE);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(getResources().getColor(ColorRes.drabelor_red_FF5F00));
        progressPaint.setStrokeWidth(10);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        innerInset = ScreenUtils2.dpToPx(getContext(), 10);
        strokeInset = ScreenUtils2.dpToPx(getContext(), 3);
        startRadius = ScreenUtils2.dpToPx(getContext(), 13);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Every circle uses getWidth for both centre coordinates and radius, so the drawing
        // assumes a square view. For example, 200 px wide with a 30 px innerInset draws a 100 px
        // radius ring and a 70 px radius white disc.
        if (state == STATE_INIT || state == STATE_STOP) {
            canvas.drawCircle(getWidth() / 2, getWidth() / 2, getWidth() / 2, backgroundPaint);
            canvas.drawCircle(getWidth() / 2, getWidth() / 2, getWidth() / 2 - innerInset, centerPaint);
        } else {
            // draw background circle
            canvas.drawCircle(getWidth() / 2, getWidth() / 2, startRadius, centerPaint);
            backgroundPaint.setColor(getResources().getColor(ColorRes.drabelor_white_30percent));
            canvas.drawCircle(getWidth() / 2, getWidth() / 2, getWidth() / 2 - strokeInset / 2, backgroundPaint);
            // draw progress
            canvas.drawArc(strokeInset, strokeInset, getWidth() - strokeInset, getWidth() - strokeInset, -90, progress * 360, false, progressPaint);
        }
    }

    public void setStartState() {
        this.state = STATE_START;
        invalidate();
    }

    public void setStopState() {
        this.state = STATE_STOP;
        // Progress is reset so the next recording starts its arc from zero.
        progress = 0.f;
        invalidate();
    }

    public void updateProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
}
