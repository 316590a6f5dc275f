/*
 * A click listener that holds one abnormal ad-group row wrapper and its AdgDTO. On a tap it hands
 * the DTO back to that wrapper's openAdgDetail, which opens the ad-group detail and logs the
 * click.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.view.View;

import com.taobao.kepler.network.model.AdgDTO;

final class AbnormalAdgClickListener implements View.OnClickListener {


    private final WeekReportAbnormalAdgItem item;
    private final AdgDTO dto;

    private AbnormalAdgClickListener(WeekReportAbnormalAdgItem item, AdgDTO dto) {
        this.item = item;
        this.dto = dto;
    }

    public static View.OnClickListener create(WeekReportAbnormalAdgItem item, AdgDTO dto) {
        return new AbnormalAdgClickListener(item, dto);
    }

    @Override
    public void onClick(View v) {
        item.openAdgDetail(dto); //navigate
    }
}
