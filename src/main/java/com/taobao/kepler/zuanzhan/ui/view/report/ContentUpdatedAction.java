/*
 * Rx action that forwards each emission to the content's onContentUpdated, casting to Void; a
 * non-null payload throws ClassCastException.
 */
package com.taobao.kepler.zuanzhan.ui.view.report;

import rx.functions.Action1;

final class ContentUpdatedAction implements Action1 {
	private final ZzReportFormContent content;

	private ContentUpdatedAction(ZzReportFormContent content) {
		this.content = content;
	}

	public static Action1 create(ZzReportFormContent content) {
		return new ContentUpdatedAction(content);
	}

	@Override
	public void call(Object o) {
		content.onContentUpdated((Void) o);
	}
}
