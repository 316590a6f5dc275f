/*
 * Click listener that runs notifyCheckedChanged on its BaseListCell on any click of the attached
 * view, ignoring which view was clicked. Instances are built only through create.
 */
package com.taobao.kepler.ui.viewwrapper;

import android.view.View;

final class BaseListCellActionClickListener implements View.OnClickListener{
    private final BaseListCell cell;

    private BaseListCellActionClickListener(BaseListCell cell) {
        this.cell = cell;
    }

    public static View.OnClickListener create(BaseListCell cell){
        return new BaseListCellActionClickListener(cell);
    }

    @Override
    public void onClick(View v) {
        cell.notifyCheckedChanged();
    }
}
