/*
 * Unbinder for SearchToolbar. The constructor finds the edit box, clear icon, action button and
 * back icon under the source view, checks each against its expected type, and assigns them to the
 * target's fields. unbind nulls those four fields and releases the target.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class SearchToolbar_ViewBinding implements Unbinder {
  public SearchToolbar target;

  @UiThread
  public SearchToolbar_ViewBinding(SearchToolbar target) {
    // Binds against the toolbar itself as the root of the search.
    this(target, target);
  }

  @UiThread
  public SearchToolbar_ViewBinding(SearchToolbar target, View source) {
    this.target = target;

    target.searchBox = Utils.findRequiredViewAsType(source, R.ViewIds.search_edit_text, "field 'searchBox'", EditText.class);
    target.delete = Utils.findRequiredViewAsType(source, R.ViewIds.search_delete, "field 'delete'", ImageView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.ViewIds.toolbar_action, "field 'tvAction'", TextView.class);
    target.imgGoBack = Utils.findRequiredViewAsType(source, R.ViewIds.toolbar_go_back, "field 'imgGoBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchToolbar target = this.target;
    // Only the first unbind succeeds, and later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBox = null;
    target.delete = null;
    target.tvAction = null;
    target.imgGoBack = null;
  }
}
