/*
 * A round color swatch that can be checked. It paints a filled circle, adds an outer ring when
 * checked, and can add a thin outline on the fill. Colors, radii and the outline flag come from
 * XML attributes, with red and density-scaled defaults. onMeasure keeps the view square and big
 * enough for the ring, and setChecked redraws only when the state changes.
 */
package com.taobao.android.pissarro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import lib.image.editor.pissarro.Styleable;

public class ColorView extends View implements Checkable {

    public int mFillColor;
    public int mRingColor;
    public int mFillRadius;
    public int mRingRadius;
    /**
     * Ring stroke width in pixels; half of it falls outside mRingRadius because a stroke is
     * centered on the circle's path.
     */
    public int mRingStorkWidth = 6;
    public Paint mPaint;
    public Paint mOutlinePaint;
    public Paint mRingPaint;
    public boolean mOutline;
    public boolean mChecked;

    public ColorView(Context context) {
        this(context, null);
    }

    public ColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.ColorView);
        mFillColor = a.getColor(Styleable.ColorView_fill_color, Color.RED);
        mRingColor = a.getColor(Styleable.ColorView_ring_color, Color.RED);
        // Defaults are cast to int, so at density 1.5, 12.5dp becomes 18px and 7.5dp becomes 11px.
        mRingRadius = a.getDimensionPixelOffset(Styleable.ColorView_ring_radius, (int) (12.5 * density));
        mFillRadius = a.getDimensionPixelOffset(Styleable.ColorView_fill_radius, (int) (7.5 * density));
        mOutline = a.getBoolean(Styleable.ColorView_fill_outline, false);
        a.recycle();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mFillColor);

        // Copying mPaint carries over the anti-alias and dither flags before the style and color
        // are replaced.
        mOutlinePaint = new Paint(mPaint);
        mOutlinePaint.setStyle(Paint.Style.STROKE);
        mOutlinePaint.setStrokeWidth(3f);
        mOutlinePaint.setColor(mRingColor);

        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);
        mRingPaint.setDither(true);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mRingStorkWidth);
        mRingPaint.setColor(mRingColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, mFillRadius, mPaint); // 内圆
        if (mChecked) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, mRingRadius, mRingPaint); // 外层圆环
        }
        if (mOutline) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, mFillRadius, mOutlinePaint); // 轮廓线
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The needed size is the ring diameter plus one full stroke width, half on each side, so a
        // 25px ring radius gives 56px. The larger of the two results is used for both sides, so an
        // exact 80px width with an AT_MOST height gives an 80x80 view.
        int maxSize = Math.max(getDefaultSize(mRingRadius * 2 + mRingStorkWidth, widthMeasureSpec),
                getDefaultSize(mRingRadius * 2 + mRingStorkWidth, heightMeasureSpec));
        setMeasuredDimension(maxSize, maxSize);
    }

    public static int getDefaultSize(int defaultSize, int measureSpec) {
        int result = defaultSize;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = defaultSize;
                break;
            // The parent's limit is not applied here, so the default size comes back even when it
            // exceeds specSize.
            case MeasureSpec.AT_MOST:
                result = defaultSize;
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    public int getColor() {
        return mFillColor;
    }

    @Override
    public void setChecked(boolean checked) {
        // Skipping an unchanged state avoids redrawing swatches that the selector unchecks while
        // they are already unchecked.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }
}
