/*
 * LinearLayout that draws a highlight bar along its bottom edge, over its children, positioned by
 * updateOffset from a child index and a fraction of the way toward the next child. The bar starts
 * that fraction into the current child, and its length blends the widths of the current and next
 * child, so it slides and resizes smoothly between them.
 */
package com.taobao.kepler.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.taobao.kepler.utils.DimenUtils;

public class IndiLinearLayout extends LinearLayout {
  private int progressbarHeight = DimenUtils.dp2px(3, getContext());
  private int hlColor = 0xFFF35A01;
  private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private int curPos = 0;
  private float curOffset = 0;

  public IndiLinearLayout(Context context) {
    this(context, null);
  }

  public IndiLinearLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public IndiLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mPaint.setStyle(Paint.Style.STROKE);
    mPaint.setColor(hlColor);
    mPaint.setStrokeWidth(progressbarHeight);
  }


  @Override
  protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    int childCount = getChildCount();
    // An index outside the children, including any index when the layout is empty, draws no bar.
    if (curPos < 0 || curPos >= childCount) {
      return;
    }
    int height = getHeight();
    View childView = getChildAt(curPos);
    int left = childView.getLeft();
    // Example: child 0 at left 0 and width 100, child 1 width 200, offset 0.5: l is 50, dr is 50,
    // c is 50 + 100 = 150, so the bar spans x 50 to 200.
    int l = left + (int)(childView.getWidth() * curOffset);
    int c;
    if (curPos < childCount - 1) {
      int dl = childView.getWidth();
      int dc = getChildAt(curPos + 1).getWidth();
      int dr = (int)(dl * (1 - curOffset));
      c = dr + (int)(dc * curOffset);
    } else {
      // For the last child there is no next width to blend, so the bar just shrinks as the offset
      // grows.
      c = (int)(childView.getWidth() * (1 - curOffset));
    }
    canvas.save();
    canvas.translate(l, height - progressbarHeight);
    canvas.drawLine(0, 0, c,  0, mPaint);
    canvas.restore();
  }

  public void updateOffset(int curPos, float offset) {
    this.curPos = curPos;
    this.curOffset = offset;
    invalidate();
  }
}
