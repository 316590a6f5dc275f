/*
 * Connects a SwitchAccountFilter to its inflated layout by setting mBg, mContainer and mList from
 * the source view. Each view is required to exist, and mList must also be a ListView. unbind drops
 * the filter reference first and then nulls the three fields, so a repeated unbind throws.
 */
package com.taobao.kepler.ui.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.common.AppResources;

public class SwitchAccountFilter_ViewBinding implements Unbinder {
  private SwitchAccountFilter target;

  @UiThread
  public SwitchAccountFilter_ViewBinding(SwitchAccountFilter target, View source) {
    this.target = target;

    target.mBg = Utils.findRequiredView(source, AppResources.IdRes.switch_account_bg, "field 'mBg'");
    target.mContainer = Utils.findRequiredView(source, AppResources.IdRes.switch_account_container, "field 'mContainer'");
    target.mList = Utils.findRequiredViewAsType(source, AppResources.IdRes.switch_account_list, "field 'mList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchAccountFilter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBg = null;
    target.mContainer = null;
    target.mList = null;
  }
}
