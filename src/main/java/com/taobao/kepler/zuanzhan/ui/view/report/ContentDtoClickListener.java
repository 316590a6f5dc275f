/*
 * Ties one key-value DTO to a click handler: each click calls the content's onContentDtoClick with
 * that fixed DTO and the clicked view.
 */
package com.taobao.kepler.zuanzhan.ui.view.report;

import android.view.View;

import com.taobao.kepler.network.model.MKeyValueDTO;

final class ContentDtoClickListener implements View.OnClickListener {
	private final ZzReportFormContent content;
	private final MKeyValueDTO dto;

	/**
	 * The DTO is captured at creation, so later clicks report the same instance.
	 */
	private ContentDtoClickListener(ZzReportFormContent content, MKeyValueDTO dto) {
		this.content = content;
		this.dto = dto;
	}

	public static View.OnClickListener create(ZzReportFormContent content, MKeyValueDTO dto) {
		return new ContentDtoClickListener(content, dto);
	}

	@Override
	public void onClick(View view) {
		content.onContentDtoClick(dto, view);
	}
}
