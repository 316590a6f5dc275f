/*
 * Fills an account row holder's title, check mark, delete icon and delete-confirm fields from the
 * row view by id when constructed, and nulls them on unbind so the holder stops referencing the
 * views.
 */
package com.taobao.kepler.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class SwitchAccountFilter$SwitchAccountVH_ViewBinding<T extends SwitchAccountFilter.SwitchAccountVH> implements Unbinder {
  protected T target;

  @UiThread
  public SwitchAccountFilter$SwitchAccountVH_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.cell_switch_account_title, "field 'tvTitle'", TextView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.cell_switch_account_sel, "field 'select'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.cell_switch_account_delete, "field 'delete'", ImageView.class);
    // deleteConfirm is bound as a plain View, since only its translation and click listener are
    // used.
    target.deleteConfirm = Utils.findRequiredView(source, R.id.cell_switch_account_delete_confirm, "field 'deleteConfirm'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.select = null;
    target.delete = null;
    target.deleteConfirm = null;

    this.target = null;
  }
}
