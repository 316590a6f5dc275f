/*
 * Binds the switch-account panel's background, container and list onto a SwitchAccountFilter and
 * clears them on unbind, once per instance.
 */
package com.taobao.kepler.ui.adapter;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

public class SwitchAccountFilter_Unbinder<T extends SwitchAccountFilter> implements Unbinder {
  protected T target;

  public SwitchAccountFilter_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Background and container are fetched as plain views; only the list is checked as a ListView,
    // and any missing id throws during construction.
    target.mBg = finder.findRequiredView(source, R.id.switch_account_bg, "field 'mBg'");
    target.mContainer = finder.findRequiredView(source, R.id.switch_account_container, "field 'mContainer'");
    target.mList = finder.findRequiredViewAsType(source, R.id.switch_account_list, "field 'mList'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBg = null;
    target.mContainer = null;
    target.mList = null;

    this.target = null;
  }
}
