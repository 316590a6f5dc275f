/*
 * Connects the four views of a SearchLectorHolder to their fields and later disconnects them. The
 * constructor looks up each required view by id inside source and assigns it to the target. unbind
 * sets those fields back to null and drops the target reference.
 */
package com.taobao.kepler.ui.search;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class SearchHistoryView$SearchLectorHolder_ViewBinding<T extends SearchHistoryView.SearchLectorHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchHistoryView$SearchLectorHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.lectorCover = Utils.findRequiredViewAsType(source, R.id.lectorCover, "field 'lectorCover'", ImageView.class);
    target.lectorName = Utils.findRequiredViewAsType(source, R.id.lectorName, "field 'lectorName'", TextView.class);
    target.courseNum = Utils.findRequiredViewAsType(source, R.id.course_num, "field 'courseNum'", TextView.class);
    target.courseClick = Utils.findRequiredViewAsType(source, R.id.course_click, "field 'courseClick'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lectorCover = null;
    target.lectorName = null;
    target.courseNum = null;
    target.courseClick = null;

    this.target = null;
  }
}
