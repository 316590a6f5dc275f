/*
 * Makes a click on whatever view it is attached to call showHeaderMenu on the held
 * CheckableBaseList, ignoring the clicked view. Instances come from the static create factory.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.view.View;

final class CheckableListFirstClickListener implements View.OnClickListener {

    private final CheckableBaseList list;

    private CheckableListFirstClickListener(CheckableBaseList list) {
        this.list = list;
    }

    public static View.OnClickListener create(CheckableBaseList list) {
        return new CheckableListFirstClickListener(list);
    }

    @Override
    public void onClick(View v) {
        list.showHeaderMenu();
    }
}
