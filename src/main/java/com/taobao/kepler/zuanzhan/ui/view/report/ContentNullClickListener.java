/*
 * Click listener that hands the clicked view to the content's onContentNullClick; it carries no
 * DTO and holds no state besides the content.
 */
package com.taobao.kepler.zuanzhan.ui.view.report;

import android.view.View;

final class ContentNullClickListener implements View.OnClickListener {
	private final ZzReportFormContent content;

	private ContentNullClickListener(ZzReportFormContent content) {
		this.content = content;
	}

	public static View.OnClickListener create(ZzReportFormContent content) {
		return new ContentNullClickListener(content);
	}

	@Override
	public void onClick(View view) {
		content.onContentNullClick(view);
	}
}
