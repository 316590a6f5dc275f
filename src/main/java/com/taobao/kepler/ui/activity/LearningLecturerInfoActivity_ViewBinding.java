/*
 * Binds four required views from the source view into a LearningLecturerInfoActivity by id, and
 * clears them again on unbind. findRequiredViewAsType fails at bind time if an id is missing or
 * has the wrong type. unbind nulls the four fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.refresh.PtrUniversalLayout;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;
import com.taobao.kepler.video.widget.PageLoadingView;

public class LearningLecturerInfoActivity_ViewBinding<T extends LearningLecturerInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LearningLecturerInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NavigationToolbar.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.learning_lecturer_info_container, "field 'contentContainer'", FrameLayout.class);
    target.pageLoadingView = Utils.findRequiredViewAsType(source, R.id.page_load_view, "field 'pageLoadingView'", PageLoadingView.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrUniversalLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target marks the bindings as already released, which is why a repeated unbind
    // fails instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.contentContainer = null;
    target.pageLoadingView = null;
    target.ptr = null;

    this.target = null;
  }
}
