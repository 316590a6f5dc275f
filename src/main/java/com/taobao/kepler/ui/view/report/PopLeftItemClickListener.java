/*
 * Serves as a per-entry popup click listener that captures content, PopupWindow and MKeyValueDTO,
 * and on click passes them with the View to ReportFormContent._lambda$initPopLeft$213.
 */
package com.taobao.kepler.ui.view.report;

import android.view.View;
import android.widget.PopupWindow;

import com.taobao.kepler.network.model.MKeyValueDTO;

final class PopLeftItemClickListener implements View.OnClickListener {
  private final ReportFormContent content;

  private final PopupWindow popWindow;

  /**
   * Fixed per instance, so each popup entry needs its own listener to report its own key-value
   * pair.
   */
  private final MKeyValueDTO dto;

  private PopLeftItemClickListener(ReportFormContent content, PopupWindow popWindow, MKeyValueDTO dto) {
    this.content = content;
    this.popWindow = popWindow;
    this.dto = dto;
  }

  public static View.OnClickListener create(ReportFormContent content, PopupWindow popWindow,
      MKeyValueDTO dto) {
    return new PopLeftItemClickListener(content, popWindow, dto);
  }

  @Override
  public void onClick(View view) {
    content._lambda$initPopLeft$213(popWindow, dto, view);
  }
}
