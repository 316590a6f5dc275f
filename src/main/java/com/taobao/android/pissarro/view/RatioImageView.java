/*
 * An image view whose size along one axis is derived from the other through a ratio read from XML
 * attributes or set at runtime.
 */
package com.taobao.android.pissarro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.pissarro.res.values.Styleables;

public class RatioImageView extends AppCompatImageView {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL   = 1;
    public static final float DEFAULT_RATIO = 0.5f;

    public float mRatio = DEFAULT_RATIO;
    public int   mOrientation = HORIZONTAL;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(attrs, Styleables.PissarroRatioImageView);
            mRatio = typedArray.getFloat(Styleables.PissarroRatioImageView_piso_ratio, DEFAULT_RATIO);
            mOrientation = typedArray.getInt(Styleables.PissarroRatioImageView_piso_orientation, HORIZONTAL);
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
    }

    public int getOrientation() {
        return mOrientation;
    }

    public float getRatio() {
        return mRatio;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A ratio of zero or less keeps the size from the superclass measure.
        if (mRatio <= 0) {
            return;
        }
        int measuredWidth = 0;
        int measuredHeight = 0;
        // For HORIZONTAL, a width of 400 and a ratio of 0.5 give a height of 200. For VERTICAL, a
        // height of 300 and a ratio of 0.5 give a width of 150. Any other orientation leaves both
        // sizes at 0.
        if (mOrientation == HORIZONTAL) {
            measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
            measuredHeight = (int)(measuredWidth * mRatio);
        } else if (mOrientation == VERTICAL) {
            measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
            measuredWidth = (int)(measuredHeight * mRatio);
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }


    public void setOrientation(int orientation) {
        this.mOrientation = orientation;
        requestLayout();
    }

    public void setRatio(float ratio) {
        this.mRatio = ratio;
        requestLayout();
    }
}
