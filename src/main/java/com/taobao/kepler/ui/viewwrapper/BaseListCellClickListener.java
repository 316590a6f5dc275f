/*
 * Click listener that routes any click on the attached view to clickCheckBox on its BaseListCell.
 * Instances are built only through the static create method.
 */
package com.taobao.kepler.ui.viewwrapper;

import android.view.View;

final class BaseListCellClickListener implements View.OnClickListener{
    private final BaseListCell cell;

    private BaseListCellClickListener(BaseListCell cell) {
        this.cell = cell;
    }

    public static View.OnClickListener create(BaseListCell cell){
        return new BaseListCellClickListener(cell);
    }

    @Override
    public void onClick(View v) {
        cell.clickCheckBox();
    }
}
