/*
 * Binds four required views from the source view into a LearningMineFav by id, and releases them
 * on unbind. findRequiredViewAsType fails at bind time if an id is missing or has the wrong type.
 * unbind nulls the four fields and the target, so calling it twice throws IllegalStateException.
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

public class LearningMineFav_ViewBinding<T extends LearningMineFav> implements Unbinder {
  protected T target;

  @UiThread
  public LearningMineFav_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NavigationToolbar.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrUniversalLayout.class);
    target.favContainer = Utils.findRequiredViewAsType(source, R.id.learning_fav_container, "field 'favContainer'", FrameLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.page_load_view, "field 'loadingView'", PageLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once; failing here keeps a second release from
    // passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.ptr = null;
    target.favContainer = null;
    target.loadingView = null;

    this.target = null;
  }
}
