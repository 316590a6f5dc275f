/*
 * Passes each new isChecked value from a CompoundButton straight to setCellHighlight on its
 * BaseListCell, so the highlight call follows every checked change. Instances are obtained through
 * the static create factory.
 */
package com.taobao.kepler.ui.viewwrapper;

import android.widget.CompoundButton;

final class BaseListCellCheckListener implements CompoundButton.OnCheckedChangeListener{
    private final BaseListCell cell;

    private BaseListCellCheckListener(BaseListCell cell) {
        this.cell = cell;
    }

    public static CompoundButton.OnCheckedChangeListener create(BaseListCell cell){
        return new BaseListCellCheckListener(cell);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        cell.setCellHighlight(isChecked);
    }
}
