/*
 * Passes a popup window's dismissal on to the content's onContentDismiss, so the content it was
 * created for handles the close.
 */
package com.taobao.kepler.zuanzhan.ui.view.report;

import android.widget.PopupWindow;

final class ContentDismissListener implements PopupWindow.OnDismissListener {
	private final ZzReportFormContent content;

	private ContentDismissListener(ZzReportFormContent content) {
		this.content = content;
	}

	/**
	 * Each call builds a new listener tied to the given content.
	 */
	public static PopupWindow.OnDismissListener create(ZzReportFormContent content) {
		return new ContentDismissListener(content);
	}

	@Override
	public void onDismiss() {

		content.onContentDismiss();
	}
}
