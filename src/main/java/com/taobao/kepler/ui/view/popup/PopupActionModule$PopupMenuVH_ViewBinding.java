/*
 * Fills a PopupActionModule.PopupMenuVH holder with the menu's background view and list view found
 * under a source view, and nulls both on unbind.
 */
package com.taobao.kepler.ui.view.popup;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class PopupActionModule$PopupMenuVH_ViewBinding implements Unbinder {
    private PopupActionModule.PopupMenuVH target;

    @UiThread
    public PopupActionModule$PopupMenuVH_ViewBinding(PopupActionModule.PopupMenuVH target, View source) {
        this.target = target;
        // bg is taken as a plain View with no type check, while listView must be a ListView; a
        // missing id for either throws.
        target.bg = Utils.findRequiredView(source, R.id.popup_menu_bg, "field 'bg'");
        target.listView = Utils.findRequiredViewAsType(source, R.id.popup_menu_list, "field 'listView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PopupActionModule.PopupMenuVH target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.bg = null;
        target.listView = null;
    }
}
