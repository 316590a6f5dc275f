/*
 * Draws an animated emblem: two stroked orbit loops, each made of two cubic Bézier segments,
 * behind a centred icon, with two dots travelling along the outer loop. onSizeChanged fills
 * control-point arrays that BezierPointEvaluator shares. The first onDraw after that starts an
 * endless 2-second path animation, whose evaluator moves the dots and, near the half-way point,
 * starts a 600 ms frame animation that swaps the centre icon through DrawableEvaluator. Both
 * evaluators write view fields that onDraw reads. Detaching from the window cancels the path
 * animation, and the next onDraw restarts it.
 */
package com.taobao.kepler.ui.view.refresh;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import app.resources.DrawableIds;

import com.taobao.kepler.utils.DimenUtils;

public class OrbitView extends View {

    public OrbitView(Context context) {
        this(context, null);
    }

    public OrbitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrbitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The inset in pixels, applied on all four sides, both for the loops and for the icon size.
     */
    public final int padding = DimenUtils.dp2px(8.f, getContext());

    public Drawable frame1Drawable;
    public Drawable frame2Drawable;
    public Drawable frame3Drawable;
    public Drawable frame4Drawable;

    /**
     * Raw pixel widths, not dp: 4 for the outer loop and 2 for the inner loop. The width of 2 is
     * still set on strokePaint when the outline of the second dot is drawn.
     */
    public final int ringWidth = 4;
    public final int ringStrokeWidth = 2;
    /**
     * The leading dot is 5dp and filled grey; the trailing dot is 4dp, white with a grey outline.
     */
    public final int dotRadius1 = DimenUtils.dp2px(5.f, getContext());
    public final int dotRadius2 = DimenUtils.dp2px(4.f, getContext());

    // Points that to be computed in onSizeChanged.
    public Path curvePath;
    /**
     * Null until the first onDraw that finds computed points. After that the evaluator replaces
     * them on every animation frame, and (-100, -100) parks a dot well above and left of the
     * content box to hide it.
     */
    public PointF dotPosition1;
    public PointF dotPosition2;
    /**
     * Each array holds four cubic control points, filled in onSizeChanged. Only the elements are
     * reassigned, never the arrays, so pathEvaluator, which holds the outer arrays, always sees
     * the latest points.
     */
    public PointF[] outerCurvePointsA;
    public PointF[] outerCurvePointsB;
    public PointF[] innerCurvePointsA;
    public PointF[] innerCurvePointsB;

    public Paint strokePaint;
    public Paint dotPaint;
    public Paint dotInnerPaint;

    public final static Interpolator linearInterpolator = new LinearInterpolator();
    /**
     * Starts on frame 4, the frame the DrawableEvaluator sequence also begins and ends on, so the
     * icon looks the same before and after each frame animation.
     */
    public Drawable currentDrawable;
    public BezierPointEvaluator pathEvaluator;
    public ValueAnimator pathAnimator;
    public ValueAnimator drawableAnimator;

    /**
     * These four values are set in onSizeChanged and used by onDraw for the translations and the
     * icon size.
     */
    public int curveOffsetY;
    public int iconSize;
    public int innerOffsetX;
    public int innerOffsetY;

    /**
     * These flags guard against restarting an animator that is already running.
     * pathAnimationRunning is also cleared on stop, so onDraw can tell that it must restart the
     * animation.
     */
    public boolean pathAnimationRunning = false;
    public boolean drawableAnimationRunning = false;

    /**
     * The evaluator calls this on every update while the fraction is between 0.48 and 0.58, a
     * window of about 200 ms in the 2000 ms cycle. The flag turns those calls into one start, and
     * the 600 ms animation clears the flag in onAnimationEnd only after the window has passed, so
     * the icon animates once per cycle.
     */
    public final synchronized void startDrawableAnimation() {
        if (drawableAnimationRunning) {
            return;
        }
        drawableAnimator.start();
        drawableAnimationRunning = true;
    }

    public final void init() {
        frame1Drawable = ContextCompat.getDrawable(getContext(), DrawableIds.tou01);
        frame2Drawable = ContextCompat.getDrawable(getContext(), DrawableIds.tou02);
        frame3Drawable = ContextCompat.getDrawable(getContext(), DrawableIds.tou03);
        frame4Drawable = ContextCompat.getDrawable(getContext(), DrawableIds.tou04);

        // The curve points cannot be built yet because the size is unknown; the arrays stay full
        // of nulls until onSizeChanged.
        currentDrawable = frame4Drawable;

        curvePath = new Path();

        dotPosition1 = null;
        dotPosition2 = null;

        outerCurvePointsA = new PointF[4];
        outerCurvePointsB = new PointF[4];
        innerCurvePointsA = new PointF[4];
        innerCurvePointsB = new PointF[4];

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(0xffcfcfcf);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(0xffcfcfcf);

        dotInnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotInnerPaint.setStyle(Paint.Style.FILL);
        dotInnerPaint.setColor(Color.WHITE);

        // The evaluator receives the outer arrays while they are still empty and reads their
        // points only once the animator runs.
        pathEvaluator = new BezierPointEvaluator(outerCurvePointsA, outerCurvePointsB);
        // The animated value itself is meaningless. The evaluator ignores its start and end values
        // and writes the dot positions as a side effect, so the animator serves only as a linear
        // clock repeating every 2000 ms, and each tick invalidates the view.
        pathAnimator = ValueAnimator.ofObject(pathEvaluator, new PointF());
        pathAnimator.setInterpolator(linearInterpolator);
        pathAnimator.setDuration(2000);
        pathAnimator.setRepeatMode(ValueAnimator.RESTART);
        pathAnimator.setRepeatCount(Animation.INFINITE);
        pathAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });

        // The values 0 and 1 only give the animator something to evaluate. DrawableEvaluator picks
        // a frame from the fraction alone over 600 ms.
        drawableAnimator = ValueAnimator.ofObject(new DrawableEvaluator(), 0, 1);
        drawableAnimator.setInterpolator(linearInterpolator);
        drawableAnimator.setDuration(600);
        drawableAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing the flag here is what allows the next cycle's trigger to start the
                // frame animation again.
                drawableAnimationRunning = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    public final synchronized void startPathAnimation() {
        if (!pathAnimationRunning) {
            pathAnimator.start();
            pathAnimationRunning = true;
        }
    }

    /**
     * Clearing the flag makes the start block in onDraw restart the animation and re-seed the dot
     * positions the next time the view draws.
     */
    public final synchronized void stopPathAnimation() {
        if (pathAnimationRunning) {
            pathAnimator.cancel();
            pathAnimationRunning = false;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the infinite path animator once the view leaves the window, so it stops
        // invalidating and triggering frame animations while detached.
        stopPathAnimation();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Too small to draw. This leaves the previous points in place, or the nulls on the first
        // call, and onDraw checks for those nulls.
        if (w <= padding || h <= padding) {
            return;
        }

        // The icon is a square fitting the shorter side inside the padding.
        iconSize = Math.min(w, h) - padding * 2;

        int contentWidth = w - padding * 2;
        int contentHeight = h - padding * 2;

        // The loop occupies the lower 70% of the content height (c), and onDraw shifts it down by
        // the top 30%. For example, with a 116x116 view and 16 px padding: content is 84,
        // curveOffsetY is 25, c is 59, b is 11, r is 33 and s is 33.
        curveOffsetY = (int) (contentHeight * 0.3f);
        int c = contentHeight - curveOffsetY;

        int b = c / 5;
        int r = 3 * b;
        int s = (int) (contentWidth / 2.5f);
        // Segment A runs from (s, c) around the right side to (contentWidth - s, 0), and B runs
        // from there around the left side back to (s, c), closing the loop. Control points
        // overshoot the box by r sideways and b vertically; with the numbers above, A is (33,59),
        // (73,48), (117,-11), (51,0).
        outerCurvePointsA[0] = new PointF(s, c);
        outerCurvePointsA[1] = new PointF(contentWidth - b, c - b);
        outerCurvePointsA[2] = new PointF(contentWidth + r, 0 - b);
        outerCurvePointsA[3] = new PointF(contentWidth - s, 0);
        outerCurvePointsB[0] = new PointF(contentWidth - s, 0);
        outerCurvePointsB[1] = new PointF(b, b);
        outerCurvePointsB[2] = new PointF(0 - r, c + b);
        outerCurvePointsB[3] = new PointF(s, c);

        // The inner loop uses the same construction in a box narrowed by innerOffsetX on each side
        // and shortened by innerOffsetY at the top. Because onDraw also shifts it down by
        // innerOffsetY, its bottom edge lines up with the outer loop's at c. With the same example
        // it gives offsets 14 and 9, width 56 and height 50.
        innerOffsetX = contentWidth / 6;
        innerOffsetY = c / 6;
        contentWidth = w - padding * 2 - innerOffsetX * 2;
        contentHeight = c - innerOffsetY;
        b = contentHeight / 5;
        r = 3 * b;
        s = (int) (contentWidth / 2.5f);
        innerCurvePointsA[0] = new PointF(s, contentHeight);
        innerCurvePointsA[1] = new PointF(contentWidth - b, contentHeight - b);
        innerCurvePointsA[2] = new PointF(contentWidth + r, 0 - b);
        innerCurvePointsA[3] = new PointF(contentWidth - s, 0);
        innerCurvePointsB[0] = new PointF(contentWidth - s, 0);
        innerCurvePointsB[1] = new PointF(b, b);
        innerCurvePointsB[2] = new PointF(0 - r, contentHeight + b);
        innerCurvePointsB[3] = new PointF(s, contentHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // start path animation.
        if ((dotPosition1 == null || !pathAnimationRunning) && outerCurvePointsA[0] != null) {
            dotPosition1 = outerCurvePointsA[0];
            dotPosition2 = outerCurvePointsB[0];
            startPathAnimation();
        }

        int w = getWidth();
        int h = getHeight();

        // This check comes after the start block, so once the curve points exist the animation
        // starts even when nothing is drawn.
        if (w <= padding || h <= padding) {
            return;
        }

        // 外层轨道
        canvas.save();
        // Loop coordinates are relative to the content box below curveOffsetY, so the same
        // translation is applied when the dots are drawn.
        canvas.translate(padding, padding + curveOffsetY);
        // One Path object is reset and rebuilt for each loop, so draw calls allocate nothing.
        curvePath.reset();
        curvePath.moveTo(outerCurvePointsA[0].x, outerCurvePointsA[0].y);
        curvePath.cubicTo(
                outerCurvePointsA[1].x,
                outerCurvePointsA[1].y,
                outerCurvePointsA[2].x,
                outerCurvePointsA[2].y,
                outerCurvePointsA[3].x,
                outerCurvePointsA[3].y);
        // The second segment continues from A[3], which equals B[0], so B[0] is not passed.
        curvePath.cubicTo(
                outerCurvePointsB[1].x,
                outerCurvePointsB[1].y,
                outerCurvePointsB[2].x,
                outerCurvePointsB[2].y,
                outerCurvePointsB[3].x,
                outerCurvePointsB[3].y
        );
        // strokePaint is shared by both loops and the dot outline, so width and colour are set
        // before every use.
        strokePaint.setStrokeWidth(ringWidth);
        strokePaint.setColor(0xffcfcfcf);
        canvas.drawPath(curvePath, strokePaint);
        canvas.restore();

        // 内层轨道
        canvas.save();
        canvas.translate(padding + innerOffsetX, padding + innerOffsetY + curveOffsetY);
        curvePath.reset();
        curvePath.moveTo(innerCurvePointsA[0].x, innerCurvePointsA[0].y);
        curvePath.cubicTo(
                innerCurvePointsA[1].x,
                innerCurvePointsA[1].y,
                innerCurvePointsA[2].x,
                innerCurvePointsA[2].y,
                innerCurvePointsA[3].x,
                innerCurvePointsA[3].y);
        curvePath.cubicTo(
                innerCurvePointsB[1].x,
                innerCurvePointsB[1].y,
                innerCurvePointsB[2].x,
                innerCurvePointsB[2].y,
                innerCurvePointsB[3].x,
                innerCurvePointsB[3].y
        );
        strokePaint.setStrokeWidth(ringStrokeWidth);
        strokePaint.setColor(0xcccfcfcf);
        canvas.drawPath(curvePath, strokePaint);
        canvas.restore();

        // 绘制中央图像
        canvas.save();
        // The icon is centred in the whole view and drawn after the loops, so it covers them where
        // they overlap. Drawn before the dots, it lets the dots pass over it.
        canvas.translate((w - iconSize) / 2, (h - iconSize) / 2);
        currentDrawable.setBounds(0, 0, iconSize, iconSize);
        currentDrawable.draw(canvas);
        canvas.restore();

        // 绘制微粒
        canvas.save();
        canvas.translate(padding, padding + curveOffsetY);
        canvas.drawCircle(dotPosition1.x, dotPosition1.y, dotRadius1, dotPaint);
        // White fill first, then an outline with strokePaint, which still carries the inner loop's
        // 2 px width and translucent grey.
        canvas.drawCircle(dotPosition2.x, dotPosition2.y, dotRadius2, dotInnerPaint);
        canvas.drawCircle(dotPosition2.x, dotPosition2.y, dotRadius2, strokePaint);
        canvas.restore();
    }

    /**
     * Used only for its side effects: for each fraction it places both dots on the outer loop and
     * may trigger the icon animation. The returned point is discarded.
     */
    public class BezierPointEvaluator implements TypeEvaluator<PointF> {
        private final PointF[] pathA; // 路径集合
        private final PointF[] pathB; // 路径集合

        public BezierPointEvaluator(PointF[] pathA, PointF[] pathB) {
            if (pathA.length != 4 && pathB.length != 4) {
                throw new IllegalArgumentException("只支持三次方贝赛尔曲线");
            }
            this.pathA = pathA;
            this.pathB = pathB;
        }

        @Override
        public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
            PointF[] pathAlive;
            PointF[] pathDead;
            float t;
            // In the first half of the cycle the leading dot runs along A with t = 2 * fraction,
            // and in the second half along B. The trailing dot uses the same t on the other
            // segment, so the two stay half a loop apart. For example, fraction 0.75 gives t 0.5
            // on B for dot 1 and on A for dot 2.
            if (fraction <= 0.5f) {
                t = 2 * fraction;
                pathAlive = pathA;
                pathDead = pathB;
            } else {
                t = (fraction - 0.5f) * 2f;
                pathAlive = pathB;
                pathDead = pathA;
            }
            float timeLeft = 1 - t;
            // Fractions 0.48 to 0.58 cover t of 0.96 on A through 0.16 on B, the joint at
            // (contentWidth - s, 0). There the leading dot is hidden and the icon frame animation
            // is requested.
            if (0.48f <= fraction && fraction <= 0.58f) {
                triggerDrawableAnimation(OrbitView.this);
                setDotPosition1(OrbitView.this, new PointF(-100f, -100f));
            } else {
                float x0 = pathAlive[0].x;
                float y0 = pathAlive[0].y;
                float x1 = pathAlive[1].x;
                float y1 = pathAlive[1].y;
                float x2 = pathAlive[2].x;
                float y2 = pathAlive[2].y;
                float x3 = pathAlive[3].x;
                float y3 = pathAlive[3].y;
                setDotPosition1(
                        OrbitView.this,
                        new PointF(
                                (float) (x0 * Math.pow(timeLeft, 3) + x1 * 3 * t * Math.pow(timeLeft, 2) + x2 * 3 * Math.pow(t, 2) * timeLeft + x3 * Math.pow(t, 3)),// xt
                                (float) (y0 * Math.pow(timeLeft, 3) + y1 * 3 * t * Math.pow(timeLeft, 2) + y2 * 3 * Math.pow(t, 2) * timeLeft + y3 * Math.pow(t, 3))    // yt
                        )
                );
            }

            // Fractions from 0.98 to 1 and from 0 to 0.08 put the trailing dot near the same top
            // joint, on A's end and then B's start, so each dot vanishes at that one point for a
            // tenth of the cycle.
            if (fraction >= 0.98f || fraction <= 0.08f) {
                setDotPosition2(OrbitView.this, new PointF(-100f, -100f));
            } else {
                float x0 = pathDead[0].x;
                float y0 = pathDead[0].y;
                float x1 = pathDead[1].x;
                float y1 = pathDead[1].y;
                float x2 = pathDead[2].x;
                float y2 = pathDead[2].y;
                float x3 = pathDead[3].x;
                float y3 = pathDead[3].y;
                setDotPosition2(
                        OrbitView.this,
                        new PointF(
                                (float) (x0 * Math.pow(timeLeft, 3) + x1 * 3 * t * Math.pow(timeLeft, 2) + x2 * 3 * Math.pow(t, 2) * timeLeft + x3 * Math.pow(t, 3)),// xt
                                (float) (y0 * Math.pow(timeLeft, 3) + y1 * 3 * t * Math.pow(timeLeft, 2) + y2 * 3 * Math.pow(t, 2) * timeLeft + y3 * Math.pow(t, 3))    // yt
                        )
                );
            }

            return new PointF(0, 0);// 这里返回值是无用的
        }
    }

    public static void setDotPosition1(OrbitView orbit, PointF position1) {
        orbit.dotPosition1 = position1;
    }

    public static void setDotPosition2(OrbitView orbit, PointF position2) {
        orbit.dotPosition2 = position2;
    }

    public static void triggerDrawableAnimation(OrbitView orbitView) {
        orbitView.startDrawableAnimation();
    }

    public class DrawableEvaluator implements TypeEvaluator<Integer> {
        /**
         * The seven slots play frames 4, 3, 2, 1, 2, 3, 4, so the icon returns to the resting
         * frame it started on.
         */
        private final Drawable[] frames = new Drawable[7];

        public DrawableEvaluator() {
            frames[0] = getFrame4Drawable(OrbitView.this);
            frames[1] = getFrame3Drawable(OrbitView.this);
            frames[2] = getFrame2Drawable(OrbitView.this);
            frames[3] = getFrame1Drawable(OrbitView.this);
            frames[4] = getFrame2Drawable(OrbitView.this);
            frames[5] = getFrame3Drawable(OrbitView.this);
            frames[6] = getFrame4Drawable(OrbitView.this);
        }

        @Override
        public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
            // This equals floor(fraction * 6). Fraction 0.5 gives 300 / 100 = 3, frame 1. Each of
            // slots 0 to 5 lasts about 100 ms of the 600, and index 6 is reached only at fraction
            // 1.
            int index = (int) (fraction * 600) / 100;
            Drawable drawable = frames[index];
            // The view is redrawn only when the frame changes. Between changes, the path
            // animator's own invalidations already repaint the view.
            if (getCurrentDrawable(OrbitView.this) != drawable) {
                invalidate();
            }
            setCurrentDrawable(OrbitView.this, drawable);
            return index;
        }
    }

    public static void setCurrentDrawable(OrbitView orbit, Drawable value) {
        orbit.currentDrawable = value;
    }

    public static Drawable getCurrentDrawable(OrbitView orbit) {
        return orbit.currentDrawable;
    }

    public static Drawable getFrame1Drawable(OrbitView orbit) {
        return orbit.frame1Drawable;
    }

    public static Drawable getFrame2Drawable(OrbitView orbit) {
        return orbit.frame2Drawable;
    }

    public static Drawable getFrame3Drawable(OrbitView orbit) {
        return orbit.frame3Drawable;
    }

    public static Drawable getFrame4Drawable(OrbitView orbit) {
        return orbit.frame4Drawable;
    }

    public static void setDrawableAnimationRunning(OrbitView orbit, boolean running) {
        orbit.drawableAnimationRunning = running;
    }
}
