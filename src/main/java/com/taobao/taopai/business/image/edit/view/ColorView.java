/*
 * Draws a round color swatch that can be checked: a solid fill-color circle laid over a wider
 * ring-color disc whose radius grows when the view is checked. Both colors come from styled
 * attributes, defaulting to opaque red and white, while the ring width and fill radius are fixed
 * dp sizes converted to pixels. setChecked and toggle only trigger a redraw when the state really
 * changes.
 */
package com.taobao.taopai.business.image.edit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.taobao.drabelor.business.ResourceIds;

import com.taobao.kepler.utils.DensityUtils;

public class ColorView extends View implements Checkable {
    private int mFillColor;
    private int mRingColor;
    /**
     * Ring thickness in pixels, taken from 4dp; the ring disc reaches this far past the fill when
     * checked and half as far when unchecked.
     */
    private int mRingStorkWidth;
    private Paint mPaint;
    private Paint mRingPaint;
    /**
     * Fill circle radius in pixels, taken from 10dp.
     */
    private int mRadius;
    private boolean mChecked;

    public ColorView(Context context) {
        this(context, null);
    }

    /**
     * Returns size unless the spec is EXACTLY; for AT_MOST it keeps the requested size instead of
     * clamping to the spec's limit.
     */
    public static int getDefaultSize(int size, int measureSpec) {
        int result = size;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                result = size;
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // At density 2 the radius is 20px and the stroke 8px, so the ring disc has radius 28 when
        // checked and 24 when not, leaving 8px or 4px of ring visible.
        int ringRadius = mChecked ? mRadius + mRingStorkWidth : mRadius + mRingStorkWidth / 2;
        // The ring disc is drawn first so the fill circle covers its middle; reversing the order
        // would hide the fill.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, ringRadius, mRingPaint);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, mRadius, mPaint);
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same state again skips invalidate, so repeated calls cause no extra redraws.
        if (mChecked != checked) {
            mChecked = checked;
            invalidate();
        }
    }

    public ColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // No default style is passed here; defStyleAttr only reaches the super constructor.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.ColorView);
        mFillColor = typedArray.getColor(ResourceIds.ColorView_fill_color, 0xFFFF0000);
        mRingColor = typedArray.getColor(ResourceIds.ColorView_ring_color, 0xFFFFFFFF);
        mRingStorkWidth = DensityUtils.dp2px(getContext(), 4f);
        // The typed array is recycled once the colors are read and must not be used after this.
        typedArray.recycle();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mFillColor);

        // The ring paint copies the fill paint's flags, then takes its own color; with FILL style
        // it is a solid disc that shows only outside the fill circle.
        mRingPaint = new Paint(mPaint);
        mRingPaint.setStyle(Paint.Style.FILL);
        mRingPaint.setAntiAlias(true);
        mRingPaint.setDither(true);
        mRingPaint.setColor(mRingColor);
        mRadius = DensityUtils.dp2px(getContext(), 10f);
    }

    public int getColor() {
        return mFillColor;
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
