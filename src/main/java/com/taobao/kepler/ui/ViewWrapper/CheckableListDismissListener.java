/*
 * Turns a PopupWindow dismissal into a notifyMenuDismissed call on the owning CheckableBaseList.
 * Because the constructor is private, create is the only way to build one.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.widget.PopupWindow;

final class CheckableListDismissListener implements PopupWindow.OnDismissListener {

    private final CheckableBaseList list;

    private CheckableListDismissListener(CheckableBaseList list) {
        this.list = list;
    }

    public static PopupWindow.OnDismissListener create(CheckableBaseList list) {
        return new CheckableListDismissListener(list);
    }

    @Override
    public void onDismiss() {
        list.notifyMenuDismissed();
    }
}
