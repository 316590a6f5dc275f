/*
 * Connects a CustomDialog to an inflated view. It looks up each required id in source, casts the
 * view and stores it in the dialog's fields, and sends both buttons' clicks through a debouncing
 * listener to the dialog's onClick. unbind reverses all of this and can succeed only once.
 */
package com.taobao.kepler.video.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class CustomDialog_ViewBinding<T extends CustomDialog> implements Unbinder {
  protected T target;

  /**
   * The two button views are kept so that unbind can still detach their click listeners after the
   * dialog's fields are nulled.
   */
  private View leftButtonView;

  private View rightButtonView;

  @UiThread
  public CustomDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'mTitle'", TextView.class);
    target.mTitleSecond = Utils.findRequiredViewAsType(source, R.id.dialog_title_second, "field 'mTitleSecond'", TextView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.dialog_msg, "field 'mMessage'", TextView.class);
    // If the id is absent from source, the lookup's failure message names this description.
    view = Utils.findRequiredView(source, R.id.dialog_btn_left, "field 'mLeftBtn' and method 'onClick'");
    target.mLeftBtn = Utils.castView(view, R.id.dialog_btn_left, "field 'mLeftBtn'", TextView.class);
    leftButtonView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so rapid taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_btn_right, "field 'mRightBtn' and method 'onClick'");
    target.mRightBtn = Utils.castView(view, R.id.dialog_btn_right, "field 'mRightBtn'", TextView.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mTitleSecond = null;
    target.mMessage = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;

    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;

    this.target = null;
  }
}
