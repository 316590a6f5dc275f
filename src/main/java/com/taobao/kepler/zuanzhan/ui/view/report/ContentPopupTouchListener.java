/*
 * Touch listener that returns the content's onContentPopupTouch result, so the content decides
 * whether the popup touch is consumed and stops further touch handling.
 */
package com.taobao.kepler.zuanzhan.ui.view.report;

import android.view.MotionEvent;
import android.view.View;

final class ContentPopupTouchListener implements View.OnTouchListener {
	private final ZzReportFormContent content;

	private ContentPopupTouchListener(ZzReportFormContent content) {
		this.content = content;
	}

	public static View.OnTouchListener create(ZzReportFormContent content) {
		return new ContentPopupTouchListener(content);
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		return content.onContentPopupTouch(view, motionEvent);
	}
}
