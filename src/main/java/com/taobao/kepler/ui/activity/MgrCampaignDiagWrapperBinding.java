/*
 * Binds the two TextViews of the diagnosis wrapper nested in MgrCampaignActivity by id from
 * source, and nulls them in unbind. Each lookup throws IllegalStateException if its view is absent
 * or is not a TextView.
 */
package com.taobao.kepler.ui.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

// Generated code from Butter Knife. Do not modify!
public class MgrCampaignDiagWrapperBinding<T extends MgrCampaignActivity.DiagWrapper> implements Unbinder {
  protected T target;

  public MgrCampaignDiagWrapperBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The two fields come from differently named ids, diag_name and diagnose_message, so both ids
    // must exist in the layout.
    target.name = finder.findRequiredViewAsType(source, R.id.diag_name, "field 'name'", TextView.class);
    target.msg = finder.findRequiredViewAsType(source, R.id.diagnose_message, "field 'msg'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.msg = null;

    this.target = null;
  }
}
