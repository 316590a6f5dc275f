/*
 * Rx action that forwards each emission to the content's onContentRefresh as Void; a non-null
 * payload throws ClassCastException.
 */
package com.taobao.kepler.zuanzhan.ui.view.report;

import rx.functions.Action1;

final class ContentRefreshAction implements Action1 {
	private final ZzReportFormContent content;

	private ContentRefreshAction(ZzReportFormContent content) {
		this.content = content;
	}

	public static Action1 create(ZzReportFormContent content) {
		return new ContentRefreshAction(content);
	}

	@Override
	public void call(Object o) {
		content.onContentRefresh((Void) o);
	}
}
