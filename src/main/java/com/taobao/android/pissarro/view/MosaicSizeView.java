/*
 * Shows a row of RoundView size choices inflated from a layout and marks the chosen one with a
 * filled circle that slides between them. A click on a child calls setHighLight, which reports the
 * child's index to the listener and animates mCurrentPoint toward that child's center over 250 ms.
 * dispatchDraw draws the children, then the line path and the circle at mCurrentPoint. onLayout
 * drops the cached path and snaps the circle to the selected child. Before any click, the circle
 * sits on the child at mDefaultIndex, and that index is reported as soon as a listener is set.
 */
package com.taobao.android.pissarro.view;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.taobao.android.pissarro.LayoutRes;

public class MosaicSizeView extends LinearLayout {

    public interface OnCheckChangedListener {
        void onCheckChanged(int index);
    }

    /**
     * mCurrentPoint is where the circle is drawn. mPreviousPoint is the start of the next slide
     * and stays null until the first draw or a layout with no selection.
     */
    public Point            mCurrentPoint = new Point();
    public Point            mPreviousPoint;
    public Paint            mPaint;
    public Paint            mLinePaint;
    public Path             mPath;
    /**
     * This is the circle radius, taken from RoundView.getRadius, so it covers the child's ring as
     * well as its inner radius.
     */
    public float            mRadius;
    public RoundView        mHighLightView;
    public int              mDefaultIndex;
    public OnCheckChangedListener mOnCheckChangedListener;
    /**
     * The running slide is kept so that a new selection or a relayout can cancel it.
     */
    private ValueAnimator   mAnimator;

    public MosaicSizeView(Context context) {
        this(context, null);
    }

    public MosaicSizeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MosaicSizeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float mDensity = displayMetrics.density;
        setClipChildren(false);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(Color.parseColor("#FF5000"));

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(Color.TRANSPARENT);
        mLinePaint.setStrokeJoin(Paint.Join.ROUND);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mLinePaint.setStrokeWidth(2 * mDensity); // 2dp

        // The layout's children are attached to this view. Every child must be a RoundView,
        // because the click handler and dispatchDraw cast them.
        LayoutInflater.from(getContext()).inflate(LayoutRes.pissarro_size_selector, this);
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View child = getChildAt(i);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setHighLight((RoundView)v);
                }
            });
        }
        // Child 1 is marked first, so the layout needs at least two children.
        setDefaultHighLight(1);
    }

    /**
     * This returns 0 when the view is not a child.
     */
    private int getChildViewIndex(View child) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            if (getChildAt(i) == child) {
                return i;
            }
        }
        return 0;
    }

    private void setDefaultHighLight(int index) {
        mDefaultIndex = index;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Child positions may have moved, so the line and indicator are rebuilt from them.
        mPath = null;
        // With nothing selected, dispatchDraw places the circle again from mDefaultIndex.
        if (mHighLightView == null) {
            mPreviousPoint = null;
        } else if (mPreviousPoint != null) {
            // The slide is cancelled before snapping, because a pending update would otherwise
            // move the circle back toward the old positions.
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            mPreviousPoint.x = mHighLightView.getLeft() + mHighLightView.getWidth() / 2;
            mPreviousPoint.y = mHighLightView.getTop() + mHighLightView.getHeight() / 2;
            mCurrentPoint.set(mPreviousPoint.x, mPreviousPoint.y);
            mRadius = mHighLightView.getRadius();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        int height = getHeight();
        int lineY = height / 2;
        // 初始化默认位置
        if (mPreviousPoint == null) {
            // A child must exist at mDefaultIndex, and getChildAt returns null past the end.
            mPreviousPoint = new Point();
            View child = getChildAt(mDefaultIndex);
            mPreviousPoint.x = child.getLeft() + child.getWidth() / 2;
            mPreviousPoint.y = child.getTop() + child.getHeight() / 2;
            mCurrentPoint.set(mPreviousPoint.x, mPreviousPoint.y);
            mRadius = ((RoundView) child).getRadius();
        }

        // 初始化线性
        if (mPath == null) {
            mPath = new Path();
            for (int i = 0, count = getChildCount(); i < count; i++) {
                View child = getChildAt(i);
                if (i == 0) {
                    mPath.moveTo(child.getWidth() - child.getPaddingRight() - 2, lineY);
                } else {
                    // Each later child ends the line at its left edge inside its padding, and then
                    // the pen jumps across its content. For example, a child at left 100 and width
                    // 50 with padding 5 gives lineTo 105, then a move of 40 to 145.
                    mPath.lineTo(child.getLeft() + child.getPaddingLeft(), lineY);
                    mPath.rMoveTo(child.getWidth() - child.getPaddingRight() - child.getPaddingLeft(), 0);
                }
            }
        }
        // The children are drawn first, so the line and circle are painted on top of them.
        super.dispatchDraw(canvas);
        canvas.save();
        canvas.drawPath(mPath, mLinePaint);
        canvas.drawCircle(mCurrentPoint.x, mCurrentPoint.y, mRadius, mPaint);
        canvas.restore();
    }

    public void setHighLight(RoundView highLightView) {
        // Clicking the view that is already selected does nothing.
        if (highLightView != mHighLightView) {
            mHighLightView = highLightView;
            if (mOnCheckChangedListener != null) {
                mOnCheckChangedListener.onCheckChanged(getChildViewIndex(highLightView));
            }
            mRadius = highLightView.getRadius();
            Point targetPoint = new Point();
            targetPoint.x = mHighLightView.getLeft() + mHighLightView.getWidth() / 2;
            targetPoint.y = mHighLightView.getTop() + mHighLightView.getHeight() / 2;
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            // The evaluator moves linearly from start to end. For example, start x 100, end x 300
            // and fraction 0.25 give x 150.
            ValueAnimator valueAnimator = ValueAnimator.ofObject(new TypeEvaluator() {
                @Override
                public Object evaluate(float fraction, Object startValue, Object endValue) {
                    Point startPoint = (Point) startValue;
                    Point endPoint = (Point) endValue;
                    Point point = new Point();
                    point.x = (int) (startPoint.x + (endPoint.x - startPoint.x) * fraction);
                    point.y = (int) (startPoint.y + (endPoint.y - startPoint.y) * fraction);
                    return point;
                }
            }, mPreviousPoint, targetPoint);
            valueAnimator.setDuration(250);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Point point = (Point) animation.getAnimatedValue();
                    mCurrentPoint.set(point.x, point.y);
                    postInvalidate();
                    // mPreviousPoint follows the drawn point, so a cancelled slide restarts from
                    // where the circle actually is.
                    mPreviousPoint.set(mCurrentPoint.x, mCurrentPoint.y);
                }
            });
            mAnimator = valueAnimator;
            valueAnimator.start();
        }
    }

    public void setOnCheckChangedListener(OnCheckChangedListener onCheckChangedListener) {
        mOnCheckChangedListener = onCheckChangedListener;
        // The listener must not be null, because it is called at once with the default index.
        mOnCheckChangedListener.onCheckChanged(mDefaultIndex);
    }

    /**
     * Only the field is updated and then invalidate is called, because RoundView.onDraw reloads
     * the paint color from mRingColor on every draw.
     */
    public void setItemRingColor(int color) {
        for (int i = 0, count = getChildCount(); i < count; i++) {
            if (getChildAt(i) instanceof RoundView) {
                RoundView child = (RoundView) getChildAt(i);
                child.mRingColor = color;
                child.invalidate();
            }
        }
    }

    public void setItemRingWidth(int width) {
        for (int i = 0, count = getChildCount(); i < count; i++) {
            if (getChildAt(i) instanceof RoundView) {
                RoundView child = (RoundView) getChildAt(i);
                child.mStrokeWidth = width;
                child.mPaint.setStrokeWidth(width);
                // The layout is requested again because RoundView.onMeasure sizes the view from
                // mStrokeWidth.
                child.requestLayout();
            }
        }
    }
}
