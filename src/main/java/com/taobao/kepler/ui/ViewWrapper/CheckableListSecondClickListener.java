/*
 * Click listener that calls showFloatHeaderMenu on the held CheckableBaseList, ignoring the
 * clicked view. Instances come from the static create factory because the constructor is private.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.view.View;

final class CheckableListSecondClickListener implements View.OnClickListener {

    private final CheckableBaseList list;

    private CheckableListSecondClickListener(CheckableBaseList list) {
        this.list = list;
    }

    public static View.OnClickListener create(CheckableBaseList list) {
        return new CheckableListSecondClickListener(list);
    }

    @Override
    public void onClick(View v) {
        list.showFloatHeaderMenu();
    }
}
