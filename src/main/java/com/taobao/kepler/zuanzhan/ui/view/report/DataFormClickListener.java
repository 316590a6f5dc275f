/*
 * Click listener that hands the clicked view to the content's onDataFormClick, so the content
 * holds all the logic for that click.
 */
package com.taobao.kepler.zuanzhan.ui.view.report;

import android.view.View;

final class DataFormClickListener implements View.OnClickListener {
	private final ZzReportFormContent content;

	private DataFormClickListener(ZzReportFormContent content) {
		this.content = content;
	}

	public static View.OnClickListener create(ZzReportFormContent content) {
		return new DataFormClickListener(content);
	}

	@Override
	public void onClick(View view) {
		content.onDataFormClick(view);
	}
}
