/*
 * Click listener whose onClick asks the held CheckableBaseList to triggerDataRefresh, whichever
 * view fired. The private constructor leaves create as the only way to obtain one.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.view.View;

final class CheckableListThirdClickListener implements View.OnClickListener {

    private final CheckableBaseList list;

    private CheckableListThirdClickListener(CheckableBaseList list) {
        this.list = list;
    }

    public static View.OnClickListener create(CheckableBaseList list) {
        return new CheckableListThirdClickListener(list);
    }

    @Override
    public void onClick(View v) {
        list.triggerDataRefresh();
    }
}
