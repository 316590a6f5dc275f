package com.taobao.kepler.ui.viewwrapper;

import android.widget.CompoundButton;

final class CheckableBaseListCheckedListener implements BaseListCell.CheckedChangedListener {

    private final CheckableBaseListHandler handler;

    private CheckableBaseListCheckedListener(CheckableBaseListHandler handler) {
        this.handler = handler;
    }

    public static BaseListCell.CheckedChangedListener create(CheckableBaseListHandler handler) {
        return new CheckableBaseListCheckedListener(handler);
    }

    @Override
    public void onCheckedChanged(BaseListCell cell, CompoundButton buttonView, boolean isChecked) {
        handler.handleChecked(cell, isChecked);
    }
}
