/*
 * ButterKnife binding for DebugWidgetActivity. The constructor looks up the list view by id in the
 * source view and assigns it to the activity's dlinearList field. unbind clears that field and the
 * target, so a binding can be released only once.
 */
package com.taobao.kepler.widget.debug;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.common.AppResources;
import com.taobao.kepler.widget.linearlist.DLinearList;

public class DebugWidgetActivity_ViewBinding implements Unbinder {
  private DebugWidgetActivity target;

  @UiThread
  public DebugWidgetActivity_ViewBinding(DebugWidgetActivity target) {
    // With only an activity given, the window's decor view serves as the tree searched for the id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DebugWidgetActivity_ViewBinding(DebugWidgetActivity target, View source) {
    this.target = target;

    target.dlinearList = Utils.findRequiredViewAsType(source, AppResources.IdRes.dlinearList, "field 'dlinearList'", DLinearList.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DebugWidgetActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding may be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dlinearList = null;
  }
}
