/*
 * An ImageView that implements Checkable by drawing a stroked rectangle along its bounds over the
 * image while checked. Border color and width come from the BorderImageView styled attributes,
 * defaulting to #ff5000 and 10 px. setChecked redraws only when the state actually changes.
 */
package com.taobao.android.pissarro.album.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

import d.z.f.j.k;

/**
 * 带边框的图片
 */

public class BorderImageView extends ImageView implements Checkable {
    public boolean mChecked = false;
    public Paint mPaint;
    public Rect mRect = new Rect();

    public BorderImageView(Context context) {
        this(context, null);
    }

    public BorderImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, k.BorderImageView);
        int color = typedArray.getColor(k.BorderImageView_color, Color.parseColor("#ff5000"));
        // The default of 10 is raw pixels and is not scaled by density.
        int width = typedArray.getDimensionPixelOffset(k.BorderImageView_width, 10);
        typedArray.recycle();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(width);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mChecked) {
            // The stroke is centred on the view's edge, so with the usual clipping to the view's
            // bounds only about half of it shows: a 10 px stroke leaves roughly 5 px visible
            // inside.
            mRect.set(0, 0, getWidth(), getHeight());
            canvas.drawRect(mRect, mPaint);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        if (mChecked != checked) {
            mChecked = checked;
            invalidate();
        }
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }
}
