/*
 * Fills YesNoToolbar's five view fields by id lookup, either in a given tree or in the toolbar
 * itself, and nulls them all on unbind. The icon and text variants of cancel and confirm are bound
 * separately, so the layout must contain all four even though only one pair is visible at a time.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class YesNoToolbar_ViewBinding implements Unbinder {
  public YesNoToolbar target;

  @UiThread
  public YesNoToolbar_ViewBinding(YesNoToolbar target) {
    this(target, target);
  }

  @UiThread
  public YesNoToolbar_ViewBinding(YesNoToolbar target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.ViewIds.toolbar_title, "field 'tvTitle'", TextView.class);
    target.imgCancle = Utils.findRequiredViewAsType(source, R.ViewIds.toolbar_cancle, "field 'imgCancle'", ImageView.class);
    target.imgConfirm = Utils.findRequiredViewAsType(source, R.ViewIds.toolbar_confirm, "field 'imgConfirm'", ImageView.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.ViewIds.toolbar_cancle_tv, "field 'tvCancle'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.ViewIds.toolbar_confirm_tv, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YesNoToolbar target = this.target;
    // A second unbind throws. The target link is cut before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgCancle = null;
    target.imgConfirm = null;
    target.tvCancle = null;
    target.tvConfirm = null;
  }
}
