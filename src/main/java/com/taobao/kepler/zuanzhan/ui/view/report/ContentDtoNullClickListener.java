/*
 * Ties one key-value DTO to a click handler: each click calls the content's onContentDtoNullClick
 * with the captured DTO and the clicked view.
 */
package com.taobao.kepler.zuanzhan.ui.view.report;

import android.view.View;

import com.taobao.kepler.network.model.MKeyValueDTO;

final class ContentDtoNullClickListener implements View.OnClickListener {
	private final ZzReportFormContent content;
	private final MKeyValueDTO dto;

	private ContentDtoNullClickListener(ZzReportFormContent content, MKeyValueDTO dto) {
		this.content = content;
		this.dto = dto;
	}

	/**
	 * One listener per DTO, since the DTO cannot change afterwards.
	 */
	public static View.OnClickListener create(ZzReportFormContent content, MKeyValueDTO dto) {
		return new ContentDtoNullClickListener(content, dto);
	}

	@Override
	public void onClick(View view) {
		content.onContentDtoNullClick(dto, view);
	}
}
