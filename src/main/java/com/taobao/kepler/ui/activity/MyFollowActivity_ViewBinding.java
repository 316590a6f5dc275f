/*
 * Connects the follow screen's activity to its layout by looking up its toolbar, tab header, pager
 * and message notice views by ID and assigning them to the activity's fields. The constructor
 * fills those fields, and unbind clears them again. unbind must be called only once per binding.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.LockableViewPager;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;

public class MyFollowActivity_ViewBinding<T extends MyFollowActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyFollowActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from the source view or the view has the wrong type,
    // so a layout change fails here and not later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NavigationToolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.learning_header_tab, "field 'tabLayout'", TabLayout.class);
    target.lockableViewPager = Utils.findRequiredViewAsType(source, R.id.learning_vp, "field 'lockableViewPager'", LockableViewPager.class);
    target.msgNotifyFrame = Utils.findRequiredView(source, R.id.follow_msg_notify_frame, "field 'msgNotifyFrame'");
    target.msgNotifyContent = Utils.findRequiredViewAsType(source, R.id.follow_msg_notify_content, "field 'msgNotifyContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind hits this check, because the target reference is cleared at the end of the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tabLayout = null;
    target.lockableViewPager = null;
    target.msgNotifyFrame = null;
    target.msgNotifyContent = null;

    // Dropping the reference lets the activity be collected even if this binding object is still
    // held.
    this.target = null;
  }
}
