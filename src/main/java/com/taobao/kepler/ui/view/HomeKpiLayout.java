/*
 * LinearLayout that paints its own background shape and an optional vertical divider under its
 * children. When active, the top edge gets a notch cut downward: a triangle triangleWidth wide and
 * half as deep, centred horizontally; otherwise the shape is a plain rectangle. The divider is a
 * line at the right edge, inset by paddingWidth at top and bottom. setActive and showDivider
 * change the flags and invalidate, so dispatchDraw rebuilds the path from the current size.
 */
package com.taobao.kepler.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.taobao.kepler.utils.DimenUtils;

public class HomeKpiLayout extends LinearLayout {
  private boolean isActive = false;
  private boolean showDivider = true;
  /**
   * Field initializers run after the superclass constructor, so getContext is already set when
   * these dp values are converted to pixels.
   */
  private int triangleWidth = DimenUtils.dp2px(16, getContext());
  private int paddingWidth = DimenUtils.dp2px(8, getContext());
  private int dividerWidth = DimenUtils.dp2px(1, getContext());
  private int bgColor = 0xFF2A3350;
  private int dividerColor = 0x4AD4D4D4;
  Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  Paint mDividerPaint;
  Path path;

  public HomeKpiLayout(Context context) {
    this(context, null);
  }

  public HomeKpiLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HomeKpiLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mPaint.setStyle(Paint.Style.FILL);
    mPaint.setColor(bgColor);

    mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mDividerPaint.setStyle(Paint.Style.STROKE);
    mDividerPaint.setColor(dividerColor);
    mDividerPaint.setStrokeWidth(dividerWidth);

    path = new Path();
  }

  /**
   * Only delegates; the path is rebuilt from getWidth and getHeight on every draw, so size changes
   * need no extra work here.
   */
  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {

    int width = getWidth();
    int height = getHeight();
    if (isActive) {
      path.reset();
      path.moveTo(0, 0);
      // Example: width 300 and triangleWidth 48 give notch points (126,0), (150,24) and (174,0), a
      // V centred at x 150 and 24 deep.
      path.lineTo((width - triangleWidth) / 2, 0);
      path.lineTo(width / 2, triangleWidth / 2);
      path.lineTo((triangleWidth + width) / 2, 0);
      path.lineTo(width, 0);
      path.lineTo(width, height);
      path.lineTo(0, height);
      path.lineTo(0, 0);
      path.close();
    } else {
      path.reset();
      path.moveTo(0, 0);
      path.lineTo(0, height);
      path.lineTo(width, height);
      path.lineTo(width, 0);
      path.lineTo(0, 0);
      path.close();
    }
    canvas.drawPath(path, mPaint);

    if (showDivider) {
      canvas.save();
      // Moves the origin to the right edge, minus the divider width, and down by the padding, so
      // the line runs from paddingWidth to height minus paddingWidth.
      canvas.translate(width - dividerWidth, paddingWidth);
      canvas.drawLine(0, 0, 0, height - paddingWidth * 2, mDividerPaint);
      canvas.restore();
    }
    // Children are drawn last so they sit on top of the painted background and divider.
    super.dispatchDraw(canvas);
  }

  public void setActive(boolean isActive) {
    this.isActive = isActive;
    invalidate();
  }

  public void showDivider(boolean showDivider) {
    this.showDivider = showDivider;
    invalidate();
  }

}
