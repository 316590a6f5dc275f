/*
 * Delegates touches to the static ReportFormContent.dismissOnMaskTouch with the captured
 * PopupWindow, so no content instance is needed.
 */
package com.taobao.kepler.ui.view.report;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

final class PopLeftTouchListener implements View.OnTouchListener {
  private final PopupWindow popWindow;

  private PopLeftTouchListener(PopupWindow popWindow) {
    this.popWindow = popWindow;
  }

  public static View.OnTouchListener create(PopupWindow popWindow) {
    return new PopLeftTouchListener(popWindow);
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    // The returned boolean tells Android whether this touch is consumed.
    return ReportFormContent.dismissOnMaskTouch(popWindow, view, motionEvent);
  }
}
