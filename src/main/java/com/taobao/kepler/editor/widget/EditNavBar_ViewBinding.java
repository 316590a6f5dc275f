/*
 * Looks up each of the five toolbar views by id in a source view and assigns them to the matching
 * fields of an EditNavBar, then sets those fields to null again on unbind.
 */
package com.taobao.kepler.editor.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class EditNavBar_ViewBinding<T extends EditNavBar> implements Unbinder {
  protected T target;

  @UiThread
  public EditNavBar_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is of
    // another type.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.toolbar_confirm, "field 'mConfirm'", ImageView.class);
    target.mBackTv = Utils.findRequiredViewAsType(source, R.id.toolbar_back_tv, "field 'mBackTv'", TextView.class);
    target.mConfirmTv = Utils.findRequiredViewAsType(source, R.id.toolbar_confirm_tv, "field 'mConfirmTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mConfirm = null;
    target.mBackTv = null;
    target.mConfirmTv = null;

    this.target = null;
  }
}
