/*
 * Click listener that captures one MKeyValueDTO and, on each click, passes it with the clicked
 * view to ReportWeekContent._lambda$loadData$242; one listener per entry keeps each view tied to
 * its own entry.
 */
package com.taobao.kepler.ui.view.weekreport;

import android.view.View;

import com.taobao.kepler.network.model.MKeyValueDTO;

final class KeyValueClickListener implements View.OnClickListener {
  private final ReportWeekContent content;
  private final MKeyValueDTO dto;

  private KeyValueClickListener(ReportWeekContent content, MKeyValueDTO dto) {
    this.content = content;
    this.dto = dto;
  }

  public static View.OnClickListener create(ReportWeekContent content, MKeyValueDTO dto) {
    return new KeyValueClickListener(content, dto);
  }

  @Override
  public void onClick(View v) {
    content._lambda$loadData$242(dto, v);
  }
}
