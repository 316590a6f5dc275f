/*
 * Finds the six layout views by id and stores them in CheckableBaseList's fields, then clears them
 * again on unbind. Utils.findRequiredViewAsType fails when a view is missing or has another type,
 * naming the field in its message. After unbind clears target, a second unbind throws.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.KPContentContainer;
import com.taobao.kepler.ui.view.MgrListView;
import com.taobao.kepler.ui.view.MgrLoadMoreListContainer;

public class CheckableBaseList_ViewBinding<T extends CheckableBaseList> implements Unbinder {
  protected T target;

  @UiThread
  public CheckableBaseList_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source, the root view the binding was created with.
    target.baseList = Utils.findRequiredViewAsType(source, R.id.camp_list, "field 'baseList'", MgrListView.class);
    target.loadMore = Utils.findRequiredViewAsType(source, R.id.loadmore, "field 'loadMore'", MgrLoadMoreListContainer.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content_root, "field 'content'", FrameLayout.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", RelativeLayout.class);
    target.floatContainer = Utils.findRequiredViewAsType(source, R.id.float_header_container, "field 'floatContainer'", FrameLayout.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.mgr_list_content_container, "field 'contentContainer'", KPContentContainer.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseList = null;
    target.loadMore = null;
    target.content = null;
    target.footer = null;
    target.floatContainer = null;
    target.contentContainer = null;

    this.target = null;
  }
}
