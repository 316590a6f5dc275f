/*
 * Touch listener that returns whatever the content's onContentTouch returns, so the content
 * decides whether the touch is consumed or passed on.
 */
package com.taobao.kepler.zuanzhan.ui.view.report;

import android.view.MotionEvent;
import android.view.View;

final class ContentTouchListener implements View.OnTouchListener {
	private final ZzReportFormContent content;

	private ContentTouchListener(ZzReportFormContent content) {
		this.content = content;
	}

	public static View.OnTouchListener create(ZzReportFormContent content) {
		return new ContentTouchListener(content);
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		return content.onContentTouch(view, motionEvent);
	}
}
