/*
 * Looks up the popup menu's background view and list in the inflated menu layout, stores them on a
 * PopupMenuVH, and drops both references on unbind.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class ShareWebToolbar$PopupMenuVH_ViewBinding implements Unbinder {
  public ShareWebToolbar.PopupMenuVH target;

  @UiThread
  public ShareWebToolbar$PopupMenuVH_ViewBinding(ShareWebToolbar.PopupMenuVH target, View source) {
    this.target = target;

    // findRequiredView throws an exception naming the field when the id is absent, so a menu
    // layout missing either view fails at construction.
    target.bg = Utils.findRequiredView(source, R.ViewIds.popup_menu_bg, "field 'bg'");
    target.listView = Utils.findRequiredViewAsType(source, R.ViewIds.popup_menu_list, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareWebToolbar.PopupMenuVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.listView = null;
  }
}
