package com.taobao.kepler.zuanzhan.ui.view.report;

import com.taobao.kepler.widget.UserFieldWrapper;

/**
 * Filter list listener that tells the content through onFilterListUpdated each time the wrapped
 * user field list reports an update.
 */
final class FilterListUpdateListener implements UserFieldWrapper.OnListUpdatedListener {
	private final ZzReportFormContent content;

	private FilterListUpdateListener(ZzReportFormContent content) {
		this.content = content;
	}

	public static UserFieldWrapper.OnListUpdatedListener create(ZzReportFormContent content) {
		return new FilterListUpdateListener(content);
	}

	@Override
	public void onListUpdated() {
		content.onFilterListUpdated();
	}
}
