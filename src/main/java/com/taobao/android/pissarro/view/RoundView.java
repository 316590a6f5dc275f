/*
 * A circle that is drawn as a ring when unchecked and filled when checked. Its view is square and
 * sized from the radius plus the stroke width. setRadius animates the radius over 250 ms, shows
 * the view, and then, through RoundViewHideListener, hides it one second after the animation ends.
 * The hide uses a 250 ms alpha fade, and RoundViewVisibilityListener applies GONE at the end of
 * that fade.
 */
package com.taobao.android.pissarro.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import app.pissarro.res.values.Styleables;

public class RoundView extends View implements Checkable {

    public static final long DELAYMILLIS = 1000L;

    public int     mFillColor;
    public int     mRingColor;
    public int     mRadius;
    public int     mStrokeWidth  = 2;
    public boolean mChecked;
    public Paint   mPaint;
    /**
     * The handler uses the main looper, so the hide runnable runs on the UI thread, and setRadius
     * can remove it.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public RoundView(Context context) {
        this(context, null);
    }

    public RoundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float mDensity = context.getResources().getDisplayMetrics().density;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.RoundView);
        mFillColor = typedArray.getColor(Styleables.RoundView_round_fill_color, Color.parseColor("#FF5000"));
        mRingColor = typedArray.getColor(Styleables.RoundView_round_ring_color, Color.parseColor("#505050"));
        // The default radius is 7.5 dp and the default stroke is 2 dp. At density 3 they become 22
        // px (22.5 truncated) and 6 px.
        mRadius = typedArray.getDimensionPixelOffset(Styleables.RoundView_round_radius,(int) (7.5 * mDensity));
        mStrokeWidth = typedArray.getDimensionPixelOffset(Styleables.RoundView_round_stroke,(int) (mStrokeWidth * mDensity));
        typedArray.recycle();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mRingColor);
        mPaint.setStrokeWidth(mStrokeWidth);
    }

    public int getColor() {
        return mFillColor;
    }

    public int getFillColor() {
        return mFillColor;
    }

    /**
     * The stroke width is included, so MosaicSizeView's indicator covers the whole ring.
     */
    public int getRadius() {
        return mRadius + mStrokeWidth;
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One paint is shared by both states, so its style and color are set again on every draw.
        if (mChecked) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mFillColor);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mRingColor);
        }
        canvas.drawCircle(getWidth() * 1.0f / 2, getHeight() * 1.0f / 2, mRadius, mPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, radius 22 and stroke 6 give 56 plus padding on each axis. The larger result
        // is used for both sides, so the view stays square.
        int dim = (mRadius + mStrokeWidth) * 2;
        int widthResult = dim + getPaddingLeft() + getPaddingRight();
        int heightResult = dim + getPaddingTop() + getPaddingBottom();
        int finalDim = Math.max(getDefaultSize(widthResult, widthMeasureSpec), getDefaultSize(heightResult, heightMeasureSpec));
        setMeasuredDimension(finalDim, finalDim);
    }

    /**
     * Unlike View.getDefaultSize, AT_MOST here returns the content size even when it is larger
     * than the spec size.
     */
    public static int getDefaultSize(int size, int measureSpec) {
        int result = size;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                //Big enough to fit the content naturally
                result = size;
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    @Override
    public void setChecked(boolean checked) {
        if (mChecked != checked) {
            mChecked = checked;
            invalidate();
        }
    }

    public void setRadius(int radius) {
        if (mRadius != radius) {
            int startValue = mRadius;
            int endValue = radius;
            // A pending hide is removed and the view is shown before the animation starts, so
            // repeated calls keep the view visible.
            mHandler.removeCallbacks(mHideRunnable);
            setVisibility(VISIBLE);
            ValueAnimator valueAnimator = ValueAnimator.ofInt(startValue, endValue);
            valueAnimator.setDuration(250);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mRadius = (Integer) animation.getAnimatedValue();
                    // The layout is requested on every frame because onMeasure depends on mRadius.
                    requestLayout();
                    postInvalidate();
                }
            });
            valueAnimator.addListener(new RoundViewHideListener(this));
            valueAnimator.start();
        }
    }

    /**
     * This skips the fade logic in the override, so listeners can apply the final visibility
     * directly.
     */
    public void callSuperVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public void setVisibility(int visibility) {
        // An unchanged visibility is ignored, and values other than VISIBLE and GONE are never
        // applied.
        if (visibility == getVisibility()) {
            return;
        }
        if (visibility == VISIBLE) {
            // A zero-length animation resets alpha to 1 at once, which undoes a partly run fade.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
            objectAnimator.setDuration(0);
            objectAnimator.start();
            callSuperVisibility(VISIBLE);
        } else if (visibility == GONE) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
            objectAnimator.setDuration(250);
            objectAnimator.start();
            objectAnimator.addListener(new RoundViewVisibilityListener(this, visibility));
        }
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }
}
