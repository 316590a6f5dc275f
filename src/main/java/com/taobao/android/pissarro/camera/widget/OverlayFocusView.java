/*
 * Draws a white square focus frame with a short tick at the middle of each side, and moves and
 * animates it to a tapped point. The caller passes the parent view and a touch event to focus().
 * It clamps the centre so the whole frame stays inside the parent, places the view there, and runs
 * a 400 ms shrink to 0.6 scale. onMeasure must run first, because it sets the half sizes used by
 * both the clamping and the drawing. The view is the animation's listener only while attached to a
 * window, and it hides itself when the animation ends.
 */
package com.taobao.android.pissarro.camera.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class OverlayFocusView extends View implements Animator.AnimatorListener {
    public static final int DEFAULT_SIZE_DP = 100;
    public int strokeWidth = 6;
    public int cornerLength = 10;
    public AnimatorSet animatorSet = new AnimatorSet();

    public int halfWidth;
    public int halfHeight;
    public Paint paint = new Paint();

    public OverlayFocusView(Context context) {
        this(context, null);
    }

    public OverlayFocusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayFocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.parseColor("#ffffff"));
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        // Only cornerLength is converted from dp; strokeWidth stays in raw pixels. At density 3,
        // 10 dp becomes 30 px.
        cornerLength = dp2px(context, cornerLength);
    }

    /**
     * dp——>px
     */
    public static int dp2px(Context context, float dpVal) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values. For
        // example, 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 测量相关
     */
    public static int getDefaultSize(int size, int measureSpec) {
        int result = size;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // UNSPECIFIED keeps the default size. AT_MOST and EXACTLY both take the offered size, so
        // under AT_MOST the view fills the space rather than stopping at the default.
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = size;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    /**
     * 定点对焦的代码
     */
    public void focus(View parent, MotionEvent event) {
        // A tap during a running animation is ignored, so the frame never jumps mid-shrink.
        if (animatorSet.isRunning()) return;

        int centerX = (int) event.getX();
        int centerY = (int) event.getY();

        setVisibility(View.VISIBLE);

        // Example: with a parent 1080 px wide and halfWidth 150, a tap at x=40 becomes 150 and a
        // tap at x=1060 becomes 930. The frame's left edge then stays between 0 and 780.
        if (centerX < halfWidth) {
            centerX = halfWidth;
        }
        if (centerX > parent.getWidth() - halfWidth) {
            centerX = parent.getWidth() - halfWidth;
        }
        if (centerY < halfHeight) {
            centerY = halfHeight;
        }
        if (centerY > parent.getHeight() - halfHeight) {
            centerY = parent.getHeight() - halfHeight;
        }
        // setX and setY place the top-left corner, so subtracting the half sizes centres the frame
        // on the clamped point.
        setX(centerX - halfWidth);
        setY(centerY - halfHeight);

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(this,
            "scaleX", 1f, 0.6f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(this,
            "scaleY", 1f, 0.6f);
        // Both axes scale together about the view's pivot, which is its centre by default, so the
        // frame shrinks toward the tap.
        animatorSet.play(scaleXAnim).with(scaleYAnim);
        animatorSet.setDuration(400);
        animatorSet.start();
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The frame is left at 0.6 scale while hidden. The next focus call starts again from 1.
        setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        animatorSet.addListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the listener on detach means a detached view no longer gets end callbacks from
        // the shared animator set.
        animatorSet.removeListener(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        // Each of the four lines starts at a side's midpoint and runs cornerLength inward, drawing
        // one tick per side.
        canvas.drawLine(0, halfHeight, cornerLength, halfHeight, paint);
        canvas.drawLine(halfWidth, 0, halfWidth, cornerLength, paint);
        canvas.drawLine(getWidth() - cornerLength, halfHeight, getWidth(),
            halfHeight, paint);
        canvas.drawLine(halfWidth, getHeight() - cornerLength, halfWidth,
            getHeight(), paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(
            getDefaultSize(dp2px(getContext(), DEFAULT_SIZE_DP),
                widthMeasureSpec),
            getDefaultSize(dp2px(getContext(), DEFAULT_SIZE_DP),
                heightMeasureSpec));

        // The half sizes are taken from the final measured size. Integer division drops an odd
        // pixel, so 275 gives 137.
        halfWidth = getMeasuredWidth() / 2;
        halfHeight = getMeasuredHeight() / 2;
    }
}
