/*
 * Sets the price label and edit button fields of a ZzCrossListCell from the source view, requiring
 * each id to exist with the expected type, and clears both fields on unbind. The same ids are used
 * by the adzone and crowd cells, so one row layout per cell type supplies them.
 */
package com.taobao.kepler.zuanzhan.ui.view.viewwrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.zuanzhan.ZzResources;

public class ZzCrossListCell_ViewBinding implements Unbinder {
  private ZzCrossListCell target;

  @UiThread
  public ZzCrossListCell_ViewBinding(ZzCrossListCell target, View source) {
    this.target = target;

    target.topPrice = Utils.findRequiredViewAsType(source, ZzResources.IdResources.detail_top_price, "field 'topPrice'", TextView.class);
    target.editBtn = Utils.findRequiredViewAsType(source, ZzResources.IdResources.edit_btn, "field 'editBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZzCrossListCell target = this.target;
    // Only the first unbind succeeds; after that target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topPrice = null;
    target.editBtn = null;
  }
}
