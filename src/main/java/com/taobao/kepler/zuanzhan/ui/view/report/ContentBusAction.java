package com.taobao.kepler.zuanzhan.ui.view.report;

import com.taobao.kepler.event.AppEvents;

import rx.functions.Action1;

/**
 * Forwards bus events to the content. A payload that is not a CalendarEvent throws
 * ClassCastException.
 */
final class ContentBusAction implements Action1 {
	private final ZzReportFormContent content;

	private ContentBusAction(ZzReportFormContent content) {
		this.content = content;
	}

	public static Action1 create(ZzReportFormContent content) {
		return new ContentBusAction(content);
	}

	@Override
	public void call(Object o) {
		content.onBusEvent((AppEvents.CalendarEvent) o);
	}
}
