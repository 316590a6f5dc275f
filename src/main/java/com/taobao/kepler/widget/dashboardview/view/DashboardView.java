/*
 * Draws a gauge as two arcs around the view centre: a grey 240° track and a progress arc whose
 * sweep is currentPercent/100 of it, optionally painted with a start-to-end sweep gradient. The
 * constructors build a DashboardViewAttr and copy its values into fields in loadAttributes, then
 * build the paints, so the attribute values are in place before initPaints reads them.
 * onSizeChanged recomputes the centred arc rectangle and the gradient, and onDraw translates the
 * canvas to the centre so both line up. setPercent animates currentPercent from lastPercent to the
 * new value, invalidating on every frame and recording the target as lastPercent when the
 * animation ends.
 */
package com.taobao.kepler.widget.dashboardview.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.taobao.kepler.R;
import com.taobao.kepler.widget.dashboardview.interpolator.ElasticOutInterpolator;
import com.taobao.kepler.widget.dashboardview.util.DimensionUtils;

public class DashboardView extends View {

    private Context context;

    private Paint fillPaint;
    //画出阴影
    private Paint shadowPaint;

    private Paint backgroundArcPaint;

    private Paint progressPaint;

    private Paint innerFillPaint;

    private Paint circlePaint;

    //文字画笔
    private Paint textPaint;

    //画出刻度
    private Paint scalePaint;

    private Paint rightPaint;

    private Paint leftPaint;

    private Paint insideCirclePaint;

    private Paint tikePaint;

    private RectF arcRect;

    /**
     * The view width.
     */
    private int viewWidth;
    /**
     * The view height.
     */
    private int viewHeight;
    //刻度数量
    private int tickCount;
    //在刻度中显示的标签
    private CharSequence[] tickLabels = null;
    //每两个标签之间的刻度数
    private int tickInterval = 3;
    //默认文本
    private String text = "";

    private String unit = "";
    //文本大小
    private int textSize;
    //文本颜色
    private int textColor;
    //仪表盘颜色
    private int background = 0;
    //仪表盘起始颜色
    private int startColor;
    //仪表盘结束颜色
    private int endColor;
    //仪表盘进度颜色
    private int progressColor;
    //圆边框颜色
    private int circleColor;
    //圆边框的Stroke
    private int circleStrokeWidth;
    //仪表盘起始数字
    private float startNumber;
    //仪表盘最大数字
    private float maxNumber;
    //仪表盘进度条粗细
    private int progressStrokeWidth;

    //数字变化动画时长
    private long animationDuration;

    /**
     * Source of every styled value; it is created in the three-argument constructor before init,
     * since loadAttributes and initPaints read it.
     */
    private DashboardViewAttr attr;

    private ValueAnimator animator;

    /**
     * Inset in pixels of the arc rectangle from each view edge, added to the view's own padding;
     * loadAttributes replaces this value.
     */
    private int padding = 30;

    /**
     * Angles are in degrees, clockwise from 3 o'clock: the track runs from 150° to 390° (30°),
     * leaving a 120° gap centred on the bottom.
     */
    private int startAngle = 150;

    private int sweepAngle = 240;

    /**
     * Both are on a 0–100 scale: lastPercent is the target of the last finished animation and the
     * start of the next one, while currentPercent is the value drawn now.
     */
    float lastPercent = 0f;
    float currentPercent;

    /**
     * Read each time an animation is built, so a new interpolator takes effect from the next
     * setPercent call.
     */
    TimeInterpolator interpolator = new ElasticOutInterpolator();


  /**
   * Delegates through the two-argument constructor to the three-argument one; each level calls
   * init, so the fields and paints are rebuilt from the same attr each time.
   */
  public DashboardView(Context context) {
        this(context, null);
        init(context);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context);
    }

    public DashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        attr = new DashboardViewAttr(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Fields are loaded before paints are built because initPaints reads progressStrokeWidth and
     * the colors that loadAttributes sets.
     */
    private void init(Context context) {
        this.context = context;
        loadAttributes();
        initPaints();
    }


    //设置画笔属性
    private void initPaints() {

        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setStyle(Paint.Style.STROKE);
        shadowPaint.setStrokeWidth(2);
        shadowPaint.setColor(getResources().getColor(R.color.shadow));
        shadowPaint.setDither(true);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(2);
        fillPaint.setDither(true);

        // The track and the progress arc share the same stroke width and round caps, so the
        // progress arc covers the track exactly where it is drawn.
        backgroundArcPaint = new Paint();
        backgroundArcPaint.setAntiAlias(true);
        backgroundArcPaint.setStrokeWidth(progressStrokeWidth);
        backgroundArcPaint.setStyle(Paint.Style.STROKE);
        backgroundArcPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundArcPaint.setColor(getResources().getColor(R.color.shadow));
        backgroundArcPaint.setDither(true);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(progressStrokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(progressColor);
        progressPaint.setDither(true);

        innerFillPaint = new Paint();
        innerFillPaint.setAntiAlias(true);
        innerFillPaint.setStyle(Paint.Style.FILL);
        innerFillPaint.setDither(true);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(circleColor);
        circlePaint.setStrokeWidth(circleStrokeWidth);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setDither(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setStrokeWidth(1);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setDither(true);

        scalePaint = new Paint();
        scalePaint.setAntiAlias(true);
        scalePaint.setColor(getResources().getColor(R.color.scale));
        scalePaint.setStrokeWidth(2);
        scalePaint.setStyle(Paint.Style.FILL);
        scalePaint.setDither(true);

        rightPaint = new Paint();
        rightPaint.setAntiAlias(true);
        rightPaint.setColor(getResources().getColor(R.color.rightRight));
        rightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        rightPaint.setDither(true);

        leftPaint = new Paint();
        leftPaint.setAntiAlias(true);
        leftPaint.setColor(getResources().getColor(R.color.leftRight));
        leftPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        leftPaint.setDither(true);

        insideCirclePaint = new Paint();
        insideCirclePaint.setAntiAlias(true);
        insideCirclePaint.setColor(getResources().getColor(R.color.insideCircle));
        insideCirclePaint.setStyle(Paint.Style.FILL);
        insideCirclePaint.setDither(true);

        tikePaint = new Paint();
        tikePaint.setAntiAlias(true);
        tikePaint.setStyle(Paint.Style.FILL);
        tikePaint.setTextAlign(Paint.Align.LEFT);
        tikePaint.setColor(attr.getTikeStrColor());
        tikePaint.setTextSize(attr.getTikeStrSize());
    }


    private void updateShader() {
        updateArcRect();
        // Both colors must be non-zero for the gradient to apply; otherwise progressPaint keeps
        // the plain progressColor. The gradient is centred at the origin because onDraw moves the
        // origin to the view centre.
        if (startColor != 0 && endColor != 0) {
            SweepGradient shader =
                new SweepGradient(0, 0, new int[] {startColor, endColor}, null);
            Matrix matrix = new Matrix();
            // A sweep gradient starts at 3 o'clock; rotating it by 90° moves its seam to 6
            // o'clock, inside the gap of the 150°–390° arc, so colors run from startColor to
            // endColor along the arc.
            matrix.preRotate(90, 0, 0);
            shader.setLocalMatrix(matrix);
            progressPaint.setShader(shader);
        }
    }

    private void loadAttributes() {
        // This runs from the constructors before layout, when viewWidth is still 0.
        circleStrokeWidth = viewWidth / 15;
        tickLabels = attr.getTikeStrArray();
        tickInterval = 5;
        // Example: four labels with tickInterval 5 give (4 - 1) * 5 + 1 = 16 ticks, one on each
        // label and four between each pair; with no labels the count falls back to 36.
        if (tickLabels == null || tickLabels.length == 0) {
            tickLabels = new String[]{};
            //未设置刻度标签时使用默认刻度数
            tickCount = 36;
        } else {
            //如果用户设定了刻度，则分别在每个标签之间均分出多个刻度
            tickCount = (tickLabels.length - 1) * tickInterval + 1;
        }
        textSize = attr.getmTextSize();
        textColor = attr.getTextColor();
        text = attr.getmText();
        progressStrokeWidth = attr.getProgressStrokeWidth();
        unit = attr.getUnit();
        background = attr.getBackground();
        startColor = attr.getStartColor();
        endColor = attr.getEndColor();
        startNumber = attr.getStartNumber();
        maxNumber = attr.getMaxNumber();
        progressColor = attr.getProgressColor();
        circleColor = attr.getCircleColor();
        // A padding attribute of 0 is treated as unset: the inset becomes the stroke width plus
        // 10, so the round-capped stroke, which extends half its width outside arcRect, stays
        // inside the view; a 20 px stroke gives 30.
        if(attr.getPadding() == 0){
          padding = progressStrokeWidth + 10;
        }else {
          padding = attr.getPadding();
        }
    }



  @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reads the final size, then rebuilds arcRect and the gradient for it; drawing depends on
        // arcRect being set here.
        viewWidth = getWidth();
        viewHeight = getHeight();
        updateShader();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureDimension(widthMeasureSpec);
        int height = measureDimension(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Only an exact spec is honoured; AT_MOST and UNSPECIFIED both return 200 dp regardless of the
     * limit, for example 600 px at density 3.
     */
    private int measureDimension(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            return specSize;
        }
        return DimensionUtils.dpToPx(200, context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
      // currentPercent is on a 0–100 scale; dividing by 100 gives the fraction of the 240° sweep
      // to fill.
      float percent = currentPercent / 100;
      // Moves the origin to the view centre, where arcRect and the gradient are centred.
      canvas.translate(viewWidth / 2, viewHeight / 2);

      drawProgress(canvas, percent);
    }

  private void drawProgress(Canvas canvas, float percent) {
    // The full track is drawn first so the progress arc paints over it.
    canvas.drawArc(arcRect,
        startAngle, sweepAngle,
        false,
        backgroundArcPaint);
    // The elastic interpolator can carry the value past the target, so fractions above 1 are
    // capped at the full 240°; zero or negative fractions draw no progress arc.
    if (percent > 1) percent = 1;
    if (percent <= 0) {
      return;
    }
    // Example: currentPercent 50 gives a 120° sweep from 150° to 270°, ending at 12 o'clock.
    canvas.drawArc(arcRect,
        startAngle, percent * sweepAngle,
        false,
        progressPaint);
  }




  private void updateArcRect() {
    // Example: a 400×300 view with padding 30 and no view padding gives (-170, -120, 170, 120),
    // centred on the origin set in onDraw.
    arcRect = new RectF(-viewWidth / 2 + padding + getPaddingLeft(),
        getPaddingTop() - viewHeight / 2 + padding,
        viewWidth / 2 - getPaddingRight() - padding,
        viewHeight / 2 - getPaddingBottom() - padding);
  }

    @Override protected void onVisibilityChanged(View changedView, int visibility) {
      super.onVisibilityChanged(changedView, visibility);
      // Snaps the drawn value to the last finished target; a running animator is not cancelled
      // here, and it overwrites this value on its next frame.
      currentPercent = lastPercent;
    }

    /**
     * percent is on the same 0–100 scale as currentPercent and lastPercent.
     */
    public void setPercent(int percent) {
      setAnimator(percent);
    }

    private void setAnimator(float percent){

      // cancel() also fires the old animator's onAnimationEnd, so lastPercent becomes that
      // animator's target before it is read below as the new start value.
      if(animator != null && animator.isRunning()){
        animator.cancel();
      }
      //计算动画执行的时间
      animationDuration = (long) Math.abs(percent - lastPercent) * 20;
      animator = ValueAnimator.ofFloat(lastPercent, percent).setDuration(animationDuration);

        animator.setInterpolator(interpolator);

      animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override public void onAnimationUpdate(ValueAnimator animation) {
          // Each frame stores the interpolated value and redraws; with the elastic interpolator
          // this value swings past the target before settling.
          currentPercent = (Float) animation.getAnimatedValue();
          invalidate();
        }
      });

      animator.addListener(new AnimatorListenerAdapter() {
        @Override public void onAnimationEnd(Animator animation) {
          super.onAnimationEnd(animation);
          // percent is captured from the call, so lastPercent becomes the requested value even
          // when the animator was cancelled partway.
          lastPercent = percent;
          // The final frame interpolates a fraction of 1, which the elastic curve maps to 1 +
          // 2^-10, so an animation from 0 to 100 ends near 100.1 and is clamped to 100;
          // lastPercent keeps the unclamped request.
          if (currentPercent < 0) {
            currentPercent = 0;
            invalidate();
          }
          if (currentPercent > 100) {
            currentPercent = 100;
            invalidate();
          }
        }
      });
      animator.start();
    }


    //设置文字
    public void setText(String text){
        this.text = text;
        invalidate();
    }

    //设置文字大小
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        invalidate();
    }

    //设置文字颜色
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }


    //设置进度条宽度
    public void setProgressStroke(int progressStrokeWidth) {
      // Takes dp and stores pixels, so 8 dp at density 2 becomes 16 px; both arc paints get the
      // new width so the track and progress stay the same thickness.
      this.progressStrokeWidth = DimensionUtils.dpToPx(progressStrokeWidth, context);
      progressPaint.setStrokeWidth(this.progressStrokeWidth);
      backgroundArcPaint.setStrokeWidth(this.progressStrokeWidth);
      invalidate();
    }


    //设置单位，表示文字后面的单位
    public void setUnit(String unit){
        this.unit = unit;
    }

    //设置动画插值器
  public void setInterpolator(TimeInterpolator interpolator) {
    this.interpolator = interpolator;
  }

  //设置进度条开始渐变色
  public void setStartColor(int startColor) {
    // The gradient applies only once both colors are non-zero; updateShader also recomputes
    // arcRect from the current size.
    this.startColor = startColor;
    updateShader();
  }

  //设置进度条结束渐变色
  public void setEndColor(int endColor) {
    // Same rule as setStartColor: with a zero endColor, updateShader does not set a new shader.
    this.endColor = endColor;
    updateShader();
  }

    //设置开始数字
    public void setStartNum(float startNum){
        this.startNumber = startNum;
    }

    //最大数字
    public void setMaxNum(float maxNum){
        this.maxNumber = maxNum;
    }

}
