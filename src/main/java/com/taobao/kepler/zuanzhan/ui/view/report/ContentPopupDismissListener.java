/*
 * Passes a popup's dismissal on to the content's onContentPopupDismiss, a separate handler from
 * onContentDismiss so the two popups can react differently.
 */
package com.taobao.kepler.zuanzhan.ui.view.report;

import android.widget.PopupWindow;

final class ContentPopupDismissListener implements PopupWindow.OnDismissListener {
	private final ZzReportFormContent content;

	private ContentPopupDismissListener(ZzReportFormContent content) {
		this.content = content;
	}

	public static PopupWindow.OnDismissListener create(ZzReportFormContent content) {
		return new ContentPopupDismissListener(content);
	}

	@Override
	public void onDismiss() {

		content.onContentPopupDismiss();
	}
}
