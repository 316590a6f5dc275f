/*
 * Endless loading ring: a faint full-circle track with a colored arc that rotates and keeps
 * growing and shrinking. Two ObjectAnimators drive the shared angle state through the
 * currentGlobalAngle and currentSweepAngle setters, and each setter calls invalidate so that
 * onDraw repaints. The sweep animator's repeat callback flips the expanding phase and shifts
 * rotationOffset. start and stop follow visibility and detachment, and the running flag keeps
 * repeated calls from restarting or re-cancelling the animators.
 */
package com.taobao.kepler.ui.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.taobao.kepler.utils.DimenUtils;

/**
 * 预算进度控件
 */

public class BudgetProcessView extends View {
    private static final String TAG = BudgetProcessView.class.getSimpleName();

    // 定义角度变化的插值器
    private static final Interpolator linearInterpolator = new LinearInterpolator();
    private static final Interpolator decelerateInterpolator = new DecelerateInterpolator();

    // 进度条属性
    public int scoreStarColor = 0xFFF8E73B;
    public int defaultColor = 0x64D4D4D4;
    /**
     * initPaints reads this during construction, so later changes to it or to the color fields
     * never reach the paints.
     */
    public int width = DimenUtils.dp2px(5, this.getContext());

    private Paint trackPaint, scorePaint;         // 画圆环的画笔
    private RectF arcBounds;                      // 圆形的外接矩形

    // 圆相关
    private float globalAngle;         // 整个图像旋转的角度
    private float sweepAngle;       // 圆弧扫过的角度
    private float rotationOffset;   // 旋转的变化角度

    private boolean expanding;   // 圆弧是否在变长过程中
    private ObjectAnimator globalAnimator, sweepAnimator;
    private boolean running;              // 动画是否开启

    // 构造函数
    public BudgetProcessView(Context context) {
        super(context);
        initPaints();
    }

    public BudgetProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public BudgetProcessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    // 初始化画笔
    private void initPaints() {
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStrokeWidth(width);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(defaultColor);

        scorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scorePaint.setStrokeWidth(width);
        scorePaint.setStyle(Paint.Style.STROKE);
        scorePaint.setStrokeCap(Paint.Cap.ROUND);
        scorePaint.setColor(scoreStarColor);

        initAnimators();
    }

    // 初始化动画
    private void initAnimators() {
        // Only an end value is given, so the start value comes from getCurrentGlobalAngle when the
        // animator starts; the property name must match that getter/setter pair.
        globalAnimator = ObjectAnimator.ofFloat(this, "currentGlobalAngle", 360);
        globalAnimator.setInterpolator(linearInterpolator);
        globalAnimator.setDuration(2000);
        globalAnimator.setRepeatMode(ObjectAnimator.RESTART);
        globalAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        // Each 600 ms cycle decelerates sweepAngle toward 300 degrees, and the repeat listener
        // below marks each switch between the growing and shrinking phases.
        sweepAnimator = ObjectAnimator.ofFloat(this, "currentSweepAngle", 300);
        sweepAnimator.setInterpolator(decelerateInterpolator);
        sweepAnimator.setDuration(600);
        sweepAnimator.setRepeatMode(ObjectAnimator.RESTART);
        sweepAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        sweepAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                toggleDirection();
            }
        });
    }

    // 切换动画的数据
    private void toggleDirection() {
        // expanding starts false, so the first cycle is a shrinking one; every second flip, on
        // entering a growing phase, moves the arc's start back another 60 degrees, wrapping at
        // 360.
        expanding = !expanding;
        if (expanding) {
            rotationOffset = (rotationOffset + 60) % 360;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int edgeLength = Math.min(w, h);
        // Insetting by half the stroke width keeps the stroked circle inside a square of the
        // smaller side, anchored at the top-left.
        arcBounds = new RectF(width / 2, width / 2, edgeLength - width / 2, edgeLength - width / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(arcBounds, 0, 360, false, trackPaint);

        float startAngle = globalAngle - rotationOffset;
        float sweepAngle = this.sweepAngle;

        // The growing phase keeps the tail at startAngle and extends the head to startAngle +
        // sweep + 30, while the shrinking phase holds the head at startAngle + 330 and moves the
        // tail. For example, shrinking with sweep 0 draws 330 degrees from startAngle, and with
        // sweep 300 draws 30 degrees from startAngle + 300, so the arc never falls below 30
        // degrees.
        if (!expanding) {
            startAngle += sweepAngle;
            sweepAngle = 360 - sweepAngle - 30;
        } else {
            sweepAngle += 30;
        }
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, scorePaint);
    }

    public float getCurrentGlobalAngle() {
        return globalAngle;
    }

    public void setCurrentGlobalAngle(float currentGlobalAngle) {
        this.globalAngle = currentGlobalAngle;
        invalidate();
    }

    public float getCurrentSweepAngle() {
        return sweepAngle;
    }

    public void setCurrentSweepAngle(float currentSweepAngle) {
        this.sweepAngle = currentSweepAngle;
        invalidate();
    }

    public void start() {
        // The running guard stops a second start during animation from resetting both animators.
        if (!isRunning()) {
            running = true;
            globalAnimator.start();
            sweepAnimator.start();
        }
    }

    public void stop() {
        if (isRunning()) {
            running = false;
            globalAnimator.cancel();
            sweepAnimator.cancel();
        }
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isRunning()) {
            stop();
        }
    }

    @Override
    protected void onVisibilityChanged(View view, int visibility) {
        super.onVisibilityChanged(view, visibility);
        // isShown also checks the ancestors, so the animation runs only while this view and all
        // its parents are visible.
        if (isShown()) {
            start();
        } else {
            stop();
        }
    }
}
