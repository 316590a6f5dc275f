/*
 * Binds the popup menu holder's background view and list when constructed and releases both in
 * unbind. The holder reference is kept only between those two steps.
 */
package com.taobao.kepler.ui.view.popup;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

public class PopupMenuVHUnbinder<T extends PopupActionModule.PopupMenuVH> implements Unbinder {
  protected T target;

  public PopupMenuVHUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // bg is taken as a plain View with no type check, unlike listView.
    target.bg = finder.findRequiredView(source, R.id.popup_menu_bg, "field 'bg'");
    target.listView = finder.findRequiredViewAsType(source, R.id.popup_menu_list, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bg = null;
    target.listView = null;

    this.target = null;
  }
}
