/*
 * Fills SwitchAccountFilter's background, container and list fields from the inflated popup
 * layout, and clears them on unbind. ButterKnife.bind in the filter's constructor runs this before
 * init, which needs all three fields to be non-null.
 */
package com.taobao.kepler.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class SwitchAccountFilter_ViewBinding<T extends SwitchAccountFilter> implements Unbinder {
  protected T target;

  @UiThread
  public SwitchAccountFilter_ViewBinding(T target, View source) {
    this.target = target;

    target.mBg = Utils.findRequiredView(source, R.id.switch_account_bg, "field 'mBg'");
    target.mContainer = Utils.findRequiredView(source, R.id.switch_account_container, "field 'mContainer'");
    target.mList = Utils.findRequiredViewAsType(source, R.id.switch_account_list, "field 'mList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBg = null;
    target.mContainer = null;
    target.mList = null;

    this.target = null;
  }
}
