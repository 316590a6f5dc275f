/*
 * Forwards checked-state changes from a BaseListCell to CheckableBaseList.handleChecked with the
 * cell and its new state, dropping the CompoundButton argument. Because the constructor is
 * private, instances come only from the static create factory.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.widget.CompoundButton;

import com.taobao.kepler.ui.viewwrapper.BaseListCell;

final class CheckableBaseListCheckedListener implements BaseListCell.CheckedChangedListener {

    private final CheckableBaseList handler;

    private CheckableBaseListCheckedListener(CheckableBaseList handler) {
        this.handler = handler;
    }

    public static BaseListCell.CheckedChangedListener create(CheckableBaseList handler) {
        return new CheckableBaseListCheckedListener(handler);
    }

    @Override
    public void onCheckedChanged(BaseListCell cell, CompoundButton buttonView, boolean isChecked) {
        handler.handleChecked(cell, isChecked);
    }
}
