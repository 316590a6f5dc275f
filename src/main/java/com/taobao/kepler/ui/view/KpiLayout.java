/*
 * Lays out KPI cards in a two-column grid. setData builds one KpiView per ChartReport, onMeasure
 * derives the gaps from the given width and fixes each card at 138 by 68 dp, and onLayout places
 * the cards left to right, wrapping after every second one. onLayout uses the gaps stored by the
 * preceding measure pass, so it depends on measuring running first.
 */
package com.taobao.kepler.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.kepler.utils.DimenUtils;

import app.report.model.ChartReport;

import java.util.List;

public class KpiLayout extends ViewGroup {

  /**
   * Both gaps are recomputed on every measure and stay 0 until the first one.
   */
  public int horizontalGap;
  public int verticalGap;

  public final int cardWidth = DimenUtils.dp2px(138, getContext());
  public final int cardHeight = DimenUtils.dp2px(68, getContext());

  public KpiLayout(Context context) {
    this(context, null);
  }

  public KpiLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public KpiLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * A null list keeps the current cards, while an empty list clears them.
   */
  public void setData(List<ChartReport> list) {
    if (list == null) {
      return;
    }

    removeAllViews();

    for (ChartReport model : list) {
      KpiView kpi = new KpiView(getContext());
      kpi.setData(model);
      kpi.setPadding(3, 0, 3, 0);
      addView(kpi);
    }

    requestLayout();
  }

  /**
   * Same as setData(List), except that flag is passed to each KpiView, which then appends the
   * day's total to the name when the report has one.
   */
  public void setData(List<ChartReport> list, boolean flag) {
    if (list == null) {
      return;
    }

    removeAllViews();

    for (ChartReport model : list) {
      KpiView kpi = new KpiView(getContext(), flag);
      kpi.setData(model);
      kpi.setPadding(3, 0, 3, 0);
      addView(kpi);
    }

    requestLayout();
  }

  @Override public void onLayout(boolean changed, int l, int t, int r, int b) {
    int childCount = getChildCount();
    int x = horizontalGap, y = verticalGap;
    for (int i = 0; i < childCount; i++) {
      View child = getChildAt(i);
      // Each card reaches 3 px past its slot on both sides, matching the 3 px side padding set in
      // setData.
      child.layout(x - 3, y, x + cardWidth + 3, y + cardHeight);

      // Even indexes fill the left column, so the next card moves right; odd indexes end a row and
      // return to the left edge one row down.
      if (i % 2 == 0) {
        x += horizontalGap + cardWidth;
      } else {
        x = horizontalGap;
        y += verticalGap + cardHeight;
      }
    }
  }

  @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    int width = MeasureSpec.getSize(widthMeasureSpec);
    // Three equal gaps sit at the left edge, between the columns and at the right edge. Example:
    // at density 2 a card is 276 px, so a width of 720 gives (720 - 552) / 3 = 56.
    horizontalGap = (width - 2 * cardWidth) / 3;
    verticalGap = DimenUtils.dp2px(28, getContext());

    int availableWidthSpec = MeasureSpec.makeMeasureSpec(cardWidth, MeasureSpec.EXACTLY);
    int availableHeightSpec = MeasureSpec.makeMeasureSpec(cardHeight, MeasureSpec.EXACTLY);

    int childCount = getChildCount();

    for (int i = 0; i < childCount; i++) {
      View child = getChildAt(i);
      measureChild(child, availableWidthSpec, availableHeightSpec);
    }

    // Rows round up: 5 cards give 3 rows, so the height is 3 × (gap + card height) plus one more
    // gap at the bottom.
    int height = ((getChildCount() + 1) / 2) * (verticalGap + cardHeight) + verticalGap;
    setMeasuredDimension(width, height);
  }
}
