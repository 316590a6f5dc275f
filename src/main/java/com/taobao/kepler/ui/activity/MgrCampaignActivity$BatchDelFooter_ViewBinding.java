/*
 * Looks up the batch-delete footer's confirm view and select-all check box in an inflated view and
 * stores them in the footer's fields; unbind nulls both fields and then drops the target.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class MgrCampaignActivity$BatchDelFooter_ViewBinding<T extends MgrCampaignActivity.BatchDelFooter> implements Unbinder {
  protected T target;

  @UiThread
  public MgrCampaignActivity$BatchDelFooter_ViewBinding(T target, View source) {

      this.target = target;

    target.confirm = Utils.findRequiredView(source, R.id.confirm, "field 'confirm'");
    target.descAndSelectAll = Utils.findRequiredViewAsType(source, R.id.desc_and_select_all, "field 'descAndSelectAll'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.confirm = null;
    target.descAndSelectAll = null;

    this.target = null;
  }
}
