/*
 * Binds the activity's toolbar, tab layout, pager and content container from its layout, and
 * clears them on unbind. The one-argument constructor searches the whole window's decor view, so
 * the ids are found anywhere in the content set by setContentView; that means binding must happen
 * after setContentView, as onCreate does.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.KPContentContainer;
import com.taobao.kepler.ui.view.LockableViewPager;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;

public class ContactPersionActivity_ViewBinding implements Unbinder {
  private ContactPersionActivity target;

  @UiThread
  public ContactPersionActivity_ViewBinding(ContactPersionActivity target) {
    // The decor view is the root of the window, so it contains every view inflated by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactPersionActivity_ViewBinding(ContactPersionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout without
    // any of these views fails at bind time rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NavigationToolbar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.contact_person_tab, "field 'tabs'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.contact_person_pager, "field 'pager'", LockableViewPager.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'contentContainer'", KPContentContainer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactPersionActivity target = this.target;
    // Calling unbind twice throws here, because the target reference is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabs = null;
    target.pager = null;
    target.contentContainer = null;
  }
}
