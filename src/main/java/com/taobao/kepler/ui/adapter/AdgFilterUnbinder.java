/*
 * Binds the filter panel's views from one source onto an AdgFilterModule and nulls the same fields
 * on unbind. These are a scroll view, three current-value labels, three tag containers, and reset
 * and confirm buttons. The constructor does every lookup, so the module's fields can be used as
 * soon as it returns. Unbind drops the references, and a second call throws.
 */
package com.taobao.kepler.ui.adapter;

import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.TagLayout;

public class AdgFilterUnbinder<T extends AdgFilterModule> implements Unbinder {
  protected T target;

  public AdgFilterUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has another type, so a layout change fails here rather than leaving a null field for later
    // code.
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.filter_sv, "field 'mScrollView'", ScrollView.class);
    target.tvCurStatus = finder.findRequiredViewAsType(source, R.id.filter_cur_status, "field 'tvCurStatus'", TextView.class);
    target.tvCurPlatform = finder.findRequiredViewAsType(source, R.id.filter_cur_platfrom, "field 'tvCurPlatform'", TextView.class);
    target.tvCurTime = finder.findRequiredViewAsType(source, R.id.filter_cur_time, "field 'tvCurTime'", TextView.class);
    target.statusContainer = finder.findRequiredViewAsType(source, R.id.filter_container_status, "field 'statusContainer'", TagLayout.class);
    target.platformContainer = finder.findRequiredViewAsType(source, R.id.filter_container_platform, "field 'platformContainer'", TagLayout.class);
    target.timeContainer = finder.findRequiredViewAsType(source, R.id.filter_container_time, "field 'timeContainer'", TagLayout.class);
    target.btnReset = finder.findRequiredViewAsType(source, R.id.filter_reset, "field 'btnReset'", Button.class);
    target.btnConfirm = finder.findRequiredViewAsType(source, R.id.filter_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScrollView = null;
    target.tvCurStatus = null;
    target.tvCurPlatform = null;
    target.tvCurTime = null;
    target.statusContainer = null;
    target.platformContainer = null;
    target.timeContainer = null;
    target.btnReset = null;
    target.btnConfirm = null;

    // Clearing target last is what lets the null check above reject a repeated unbind.
    this.target = null;
  }
}
