/*
 * Fills a SwitchAccountVH's four view fields from one account row: the title text, the selected
 * mark, the delete icon and the delete-confirm view. The delete-confirm view is looked up as a
 * plain View with no type check. unbind nulls all four fields and drops the holder reference, so a
 * binding instance can be unbound only once.
 */
package com.taobao.kepler.ui.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.common.AppResources;

public class SwitchAccountFilter$SwitchAccountVH_ViewBinding implements Unbinder {
  private SwitchAccountFilter.SwitchAccountVH target;

  @UiThread
  public SwitchAccountFilter$SwitchAccountVH_ViewBinding(SwitchAccountFilter.SwitchAccountVH target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, AppResources.IdRes.cell_switch_account_title, "field 'tvTitle'", TextView.class);
    target.select = Utils.findRequiredViewAsType(source, AppResources.IdRes.cell_switch_account_sel, "field 'select'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, AppResources.IdRes.cell_switch_account_delete, "field 'delete'", ImageView.class);
    target.deleteConfirm = Utils.findRequiredView(source, AppResources.IdRes.cell_switch_account_delete_confirm, "field 'deleteConfirm'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchAccountFilter.SwitchAccountVH target = this.target;
    // target was nulled on the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.select = null;
    target.delete = null;
    target.deleteConfirm = null;
  }
}
