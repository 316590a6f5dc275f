/*
 * Binds and releases the three view fields of RoundCornerUserFieldWrapper. The constructor looks
 * up each field by id in the source view and casts it, and unbind clears those fields and the
 * target reference.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobeta.android.dslv.DragSortListView;
import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.toolbar.YesNoToolbar;

public class RoundCornerUserFieldWrapper_ViewBinding implements Unbinder {
  private RoundCornerUserFieldWrapper target;

  @UiThread
  public RoundCornerUserFieldWrapper_ViewBinding(RoundCornerUserFieldWrapper target, View source) {
    this.target = target;

    // This throws if the id is missing or has another type; the quoted text names the field in
    // that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", YesNoToolbar.class);
    target.dragSortListView = Utils.findRequiredViewAsType(source, R.id.field_list, "field 'dragSortListView'", DragSortListView.class);
    target.loadingHint = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoundCornerUserFieldWrapper target = this.target;
    // Calling unbind a second time fails here, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.dragSortListView = null;
    target.loadingHint = null;
  }
}
