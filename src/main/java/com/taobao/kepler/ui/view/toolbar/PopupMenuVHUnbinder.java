/*
 * Binds a ShareWebToolbar.PopupMenuVH's background view and its ListView from source, and clears
 * both and the target in unbind. A second unbind throws.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

public class PopupMenuVHUnbinder<T extends ShareWebToolbar.PopupMenuVH>
    implements Unbinder {
  protected T target;

  public PopupMenuVHUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // bg needs no particular type, while listView must be a ListView or the lookup throws.
    target.bg = finder.findRequiredView(source, R.id.popup_menu_bg, "field 'bg'");
    target.listView = finder.findRequiredViewAsType(source, R.id.popup_menu_list,
            "field 'listView'", ListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bg = null;
    target.listView = null;

    this.target = null;
  }
}
