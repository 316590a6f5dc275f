/*
 * Fills the five view fields of a LearningStaredLecturer from a root view by id, and clears them
 * again in unbind. Each lookup throws an exception naming the field if the id is missing or the
 * view has another type. unbind drops the target reference afterwards, so it can run only once.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.KPLoadMoreListContainer;
import com.taobao.kepler.ui.view.refresh.PtrUniversalLayout;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;
import com.taobao.kepler.video.widget.PageLoadingView;

public class LearningStaredLecturer_ViewBinding<T extends LearningStaredLecturer> implements Unbinder {
  protected T target;

  @UiThread
  public LearningStaredLecturer_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NavigationToolbar.class);
    target.loadmore = Utils.findRequiredViewAsType(source, R.id.loadmore, "field 'loadmore'", KPLoadMoreListContainer.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.learn_stared_lecturer_list, "field 'list'", ListView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.page_load_view, "field 'loadingView'", PageLoadingView.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrUniversalLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.loadmore = null;
    target.list = null;
    target.loadingView = null;
    target.ptr = null;

    this.target = null;
  }
}
