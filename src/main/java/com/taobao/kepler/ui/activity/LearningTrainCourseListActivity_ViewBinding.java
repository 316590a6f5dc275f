/*
 * Assigns the activity's five annotated view fields from the inflated layout, and clears them
 * again on unbind. The constructor looks each view up by id and type. unbind may run only once per
 * binding.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;
import com.taobao.kepler.video.widget.PageLoadingView;

public class LearningTrainCourseListActivity_ViewBinding<T extends LearningTrainCourseListActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public LearningTrainCourseListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the layout or the view has
    // another type, so the layout must contain all five views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NavigationToolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.train_course_list_title, "field 'title'", TextView.class);
    target.listContainer = Utils.findRequiredViewAsType(source, R.id.train_course_list_container, "field 'listContainer'", FrameLayout.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.train_course_content_container, "field 'contentContainer'", LinearLayout.class);
    target.pageLoadingView = Utils.findRequiredViewAsType(source, R.id.page_load_view, "field 'pageLoadingView'", PageLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views.
    target.toolbar = null;
    target.title = null;
    target.listContainer = null;
    target.contentContainer = null;
    target.pageLoadingView = null;

    this.target = null;
  }
}
