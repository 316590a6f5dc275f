/*
 * Binds MgrReportActivity's scroll view, toolbar and content container by id under source into the
 * activity's fields, and unbind sets them back to null.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.KPContentContainer;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;

public class MgrReportActivity_ViewBinding<T extends MgrReportActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MgrReportActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.rpt_scroll_root, "field 'scrollView'", ScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NavigationToolbar.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.mgr_rpt_content_container, "field 'contentContainer'", KPContentContainer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollView = null;
    target.toolbar = null;
    target.contentContainer = null;

    this.target = null;
  }
}
