/*
 * Binds the batch-delete footer nested in MgrCampaignActivity: a confirm view and a select-all
 * CheckBox, both found by id in source. unbind nulls both fields and the target, and throws on a
 * repeat call.
 */
package com.taobao.kepler.ui.activity;

import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

// Generated code from Butter Knife. Do not modify!
public class MgrCampaignBatchDelFooterBinding<T extends MgrCampaignActivity.BatchDelFooter> implements Unbinder {
  protected T target;

  public MgrCampaignBatchDelFooterBinding(T target, Finder finder, Object source) {
    this.target = target;

    // confirm is looked up before the checkbox, so if the checkbox lookup throws, confirm is
    // already assigned on the target.
    target.confirm = finder.findRequiredView(source, R.id.confirm, "field 'confirm'");
    target.descAndSelectAll = finder.findRequiredViewAsType(source, R.id.desc_and_select_all, "field 'descAndSelectAll'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.confirm = null;
    target.descAndSelectAll = null;

    this.target = null;
  }
}
