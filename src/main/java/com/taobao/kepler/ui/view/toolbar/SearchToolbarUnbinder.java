/*
 * Binds a SearchToolbar's text box, go-back image, delete image and action text from source, and
 * unbind clears all four and then the target. Lookups run in this order, so a failing one leaves
 * the later fields unset.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

public class SearchToolbarUnbinder<T extends SearchToolbar>
    implements Unbinder {
  protected T target;

  public SearchToolbarUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Requires search_edit_text to be an EditText; a plain TextView with that id makes this lookup
    // throw.
    target.searchBox = finder.findRequiredViewAsType(source, R.id.search_edit_text,
            "field 'searchBox'", EditText.class);
    target.imgGoBack = finder.findRequiredViewAsType(source, R.id.toolbar_go_back,
            "field 'imgGoBack'", ImageView.class);
    target.delete = finder.findRequiredViewAsType(source, R.id.search_delete,
            "field 'delete'", ImageView.class);
    target.tvAction = finder.findRequiredViewAsType(source, R.id.toolbar_action,
            "field 'tvAction'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchBox = null;
    target.imgGoBack = null;
    target.delete = null;
    target.tvAction = null;

    // Nulled last, so a repeated unbind throws at the check above.
    this.target = null;
  }
}
