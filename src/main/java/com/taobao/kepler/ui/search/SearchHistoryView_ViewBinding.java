/*
 * Binds the seven views of SearchHistoryView to its fields and later clears them. The constructor
 * finds each required view by id in source, checks its class and assigns it to the target. unbind
 * sets every one of those fields to null and releases the target. After that, any use of those
 * fields on the view would hit a null reference.
 */
package com.taobao.kepler.ui.search;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.widget.FluidLayout;

public class SearchHistoryView_ViewBinding<T extends SearchHistoryView> implements Unbinder {
  protected T target;

  @UiThread
  public SearchHistoryView_ViewBinding(T target, View source) {
    this.target = target;

    target.fluidLayout = Utils.findRequiredViewAsType(source, R.id.search_fluidlayout, "field 'fluidLayout'", FluidLayout.class);
    target.scrollLectors = Utils.findRequiredViewAsType(source, R.id.scrollLinearLectors, "field 'scrollLectors'", LinearLayout.class);
    target.listContainer = Utils.findRequiredViewAsType(source, R.id.course_list_container, "field 'listContainer'", FrameLayout.class);
    target.searchHistoryBlock = Utils.findRequiredViewAsType(source, R.id.search_history_block, "field 'searchHistoryBlock'", LinearLayout.class);
    target.searchLectorBlock = Utils.findRequiredViewAsType(source, R.id.search_lector_block, "field 'searchLectorBlock'", LinearLayout.class);
    target.searchCourseBlock = Utils.findRequiredViewAsType(source, R.id.search_course_block, "field 'searchCourseBlock'", LinearLayout.class);
    target.searchClear = Utils.findRequiredViewAsType(source, R.id.learn_search_clear, "field 'searchClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local so the null check and all the clears below use the same
    // reference.
    T target = this.target;
    // Guards against a second unbind. The first call nulls target, so any later call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fluidLayout = null;
    target.scrollLectors = null;
    target.listContainer = null;
    target.searchHistoryBlock = null;
    target.searchLectorBlock = null;
    target.searchCourseBlock = null;
    target.searchClear = null;

    this.target = null;
  }
}
