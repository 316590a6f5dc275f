/*
 * Finds a CustomDialog's title, second title, message and two button views in the source through
 * the Finder, then sends clicks on both buttons to the dialog's onClick through debouncing
 * listeners. All lookups run in the constructor, so a missing required view fails at bind time.
 * unbind undoes this by clearing the fields and listeners, and it may run only once.
 */
package com.taobao.kepler.video.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class CustomDialogUnbinder<T extends CustomDialog> implements Unbinder {
  protected T target;
  /**
   * Holds the button views so that unbind can still reach them to detach listeners after the
   * target's fields are set to null.
   */
  private View leftBtnView;
  private View rightBtnView;

  public CustomDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTitle = finder.findRequiredViewAsType(source, R.id.dialog_title, "field 'mTitle'", TextView.class);
    target.mTitleSecond = finder.findRequiredViewAsType(source, R.id.dialog_title_second, "field 'mTitleSecond'", TextView.class);
    target.mMessage = finder.findRequiredViewAsType(source, R.id.dialog_msg, "field 'mMessage'", TextView.class);
    View view;
    // One lookup serves both the field and the click listener, so the description names both uses.
    view = finder.findRequiredView(source, R.id.dialog_btn_left, "field 'mLeftBtn' and method 'onClick'");
    target.mLeftBtn = finder.castView(view, R.id.dialog_btn_left, "field 'mLeftBtn'", TextView.class);
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        Exist.b(Exist.a() ? 1 : 0);
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_btn_right, "field 'mRightBtn' and method 'onClick'");
    target.mRightBtn = finder.castView(view, R.id.dialog_btn_right, "field 'mRightBtn'", TextView.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        Exist.b(Exist.a() ? 1 : 0);
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Exist.b(Exist.a() ? 1 : 0);
    T target = this.target;
    // This throws on a second unbind, because the first one sets this.target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mTitleSecond = null;
    target.mMessage = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // dialog reachable.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;

    this.target = null;
  }
}
