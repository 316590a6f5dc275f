/*
 * Runnable that ScreenshotUtil posts to a view's message queue, deferring captureView to a later
 * UI-thread turn. Its flag becomes captureView's detachWhenDone, so true removes the view from the
 * content frame afterwards.
 */
package com.taobao.kepler.utils;

import android.app.Activity;
import android.view.View;

final class ScreenshotTask implements Runnable {

	public static Runnable create(ScreenshotUtil screenshotUtil, View view,
			Activity activityContext, boolean detachWhenDone) {
		return new ScreenshotTask(screenshotUtil, view, activityContext,
				detachWhenDone);
	}

	private final ScreenshotUtil screenshotUtil;
	private final View target;
	private final Activity activity;
	private final boolean attachToContent;

	private ScreenshotTask(ScreenshotUtil screenshotUtil, View target,
			Activity activity, boolean attachToContent) {
		this.screenshotUtil = screenshotUtil;
		this.target = target;
		this.activity = activity;
		this.attachToContent = attachToContent;
	}

	@Override
	public void run() {
		screenshotUtil.captureView(target, activity, attachToContent);
	}
}
