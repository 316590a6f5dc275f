/*
 * Rx action that forwards each emission to the content's onContentLoaded, casting it to Void, so a
 * non-null payload throws ClassCastException.
 */
package com.taobao.kepler.zuanzhan.ui.view.report;

import rx.functions.Action1;

final class ContentLoadedAction implements Action1 {
	private final ZzReportFormContent content;

	private ContentLoadedAction(ZzReportFormContent content) {
		this.content = content;
	}

	public static Action1 create(ZzReportFormContent content) {
		return new ContentLoadedAction(content);
	}

	@Override
	public void call(Object o) {
		content.onContentLoaded((Void) o);
	}
}
