/*
 * Gauge that draws a 270-degree track and fills part of it with a color gradient in proportion to
 * score out of max. onSizeChanged builds the arc bounds and the gradient from the view size,
 * onDraw reads score and max, and setScoreAnim animates score up from zero through the score
 * property's setter, which invalidates on each step.
 */
package com.taobao.kepler.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.taobao.kepler.utils.DimenUtils;

/**
 * 预算Score进度View
 */

public class BudgetScoreView extends View {
    private static final String TAG = BudgetScoreView.class.getSimpleName();

    // 定义扫过动画的插值器
    private static final Interpolator decelerateInterpolator = new DecelerateInterpolator();

    // 进度条属性
    public int score = 0;
    public int max = 100;
    public int scoreStarColor = 0xFFF8E73B;
    public int scoreEndColor  = 0xFFF8D537;
    public int defaultColor   = 0x64D4D4D4;
    public int width = DimenUtils.dp2px(5, this.getContext());

    private Paint trackPaint, scorePaint;   // 画圆环的画笔
    private RectF arcBounds;                // 圆形的外接矩形
    private Shader gradientShader;          // 圆弧的渐变色
    private ObjectAnimator scoreAnimator;   // 设置score的动画

    // 画圆参数
    private int startAngle = 135;
    private int sweepAngle = 270;

    // 构造函数
    public BudgetScoreView(Context context) {
        super(context);
        initPaints();
    }

    public BudgetScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public BudgetScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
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
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int edgeLength = Math.min(w, h);
        arcBounds = new RectF(width / 2, width / 2, edgeLength - width / 2, edgeLength - width / 2);
        // The gradient runs clockwise around the center, from scoreStarColor at three o'clock to
        // scoreEndColor; colors changed after this call take effect only on the next size change.
        gradientShader = new SweepGradient(edgeLength / 2, edgeLength / 2, scoreStarColor, scoreEndColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, trackPaint);
        scorePaint.setShader(gradientShader);
        // The score's share of the track, truncated to whole degrees: score 50 with max 100 gives
        // 0.5 * 270 = 135 degrees.
        int scoreSweepAngle = (int)(((float)score / max) * sweepAngle);
        canvas.drawArc(arcBounds, startAngle, scoreSweepAngle, false, scorePaint);
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        // Writing the public score field directly skips this invalidate, so the view is not
        // redrawn until another draw happens.
        this.score = score;
        invalidate();
    }

    /**
     * 添加一个 设置score的动画
     */
    public void setScoreAnim(int score) {
        // This value is stored first, but the animator then drives score back up through setScore
        // from 0 to this value.
        this.score = score;
        // 首先清除动画
        if( scoreAnimator != null && scoreAnimator.isRunning() ){
            scoreAnimator.cancel();
        }
        // 新定义一个动画
        scoreAnimator = ObjectAnimator.ofInt(this, "score", 0, this.score);
        scoreAnimator.setInterpolator(decelerateInterpolator);
        scoreAnimator.setDuration(888);
        scoreAnimator.setRepeatCount(0);
        scoreAnimator.start();
    }
}
