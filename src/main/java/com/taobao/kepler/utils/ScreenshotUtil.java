package com.taobao.kepler.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import androidx.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A one-off screenshot util.
 */
public class ScreenshotUtil {
	public interface ScreenshotListener {
		void onPrepareView(View view);

		void onScreenshotFinished(Bitmap bitmap);
	}

	/**
	 * One instance holds one shot's state; starting another before the first finishes overwrites
	 * view and originalVisibility.
	 */
	private ScreenshotListener listener;
	private View view;
	private int originalVisibility;
	private Bitmap bitmap;

	public void setOnScreenshotListener(ScreenshotListener listener) {
		this.listener = listener;
	}

	/**
	 * Take a screenshot with the layout.
	 * 
	 * @param activityContext
	 *            must be Activity Context. Or an exception will be thrown.
	 * @param layoutResId
	 *            layout resource id.
	 */
	public void shotLayout(Context activityContext, @LayoutRes int layoutResId) {
		if (!(activityContext instanceof Activity)) {
			throw new IllegalStateException(
					"Please using a Activity context for screenshot");
		}
		ViewGroup content = (ViewGroup) ((Activity) activityContext)
				.findViewById(android.R.id.content);
		// Passing content as root with attachToRoot false gives the view content's layout params
		// without attaching it; prepareScreenshot adds it later.
		View targetView = LayoutInflater.from(activityContext).inflate(
				layoutResId, content, false);
		prepareScreenshot((Activity) activityContext, targetView, true);
	}

	/**
	 * Take a screenshot of the view. The view's context must be an Activity.
	 * 
	 * @param view
	 *            target view.
	 */
	public void shotView(View view, boolean takeOnScreen) {
		if (!(view.getContext() instanceof Activity)) {
			throw new IllegalStateException(
					"Context for view must be Activity");
		}
		prepareScreenshot((Activity) view.getContext(), view, takeOnScreen);
	}

	/**
	 * Take a screenshot of the view.
	 * 
	 * @param activityContext
	 *            must be Activity Context. Or an exception will be thrown.
	 * @param view
	 *            target view.
	 */
	public void shotView(Context activityContext, View view,
			boolean takeOnScreen) {
		if (!(activityContext instanceof Activity)) {
			throw new IllegalStateException(
					"Please using a Activity context for screenshot");
		}
		
		prepareScreenshot((Activity) activityContext, view, takeOnScreen);
	}

	private void prepareScreenshot(Activity activityContext, View view,
			boolean takeOnScreen) {
		this.view = view;

		if (takeOnScreen) {
			ViewGroup content = (ViewGroup) activityContext
					.findViewById(android.R.id.content);
			// Saved so finishScreenshot can restore it. INVISIBLE, unlike GONE, still takes part
			// in layout, so the view gets a real size while not being shown.
			originalVisibility = view.getVisibility();
			// Hide Real View
			view.setVisibility(View.INVISIBLE);
			// Add To Window System
			content.addView(view);
		}

		if (null != listener) {
			listener.onPrepareView(view);
		}

		// Posted rather than run now, so capture happens after the newly added view has been
		// measured and laid out.
		view.post(ScreenshotTask.create(this, view, activityContext,
				takeOnScreen));
	}

	void captureView(View view, Activity activityContext,
			boolean detachWhenDone) {
		// Zero width or height makes createBitmap throw. ARGB_8888 uses 4 bytes per pixel:
		// 1080x1920 is about 8.3 MB.
		bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// draw() renders the view directly, so the INVISIBLE flag does not blank the bitmap.
		view.draw(canvas);

		finishScreenshot(activityContext, detachWhenDone);
	}

	private void finishScreenshot(Activity activityContext,
			boolean detachWhenDone) {
		// Only true when prepareScreenshot attached the view to content.
		if (detachWhenDone) {
			view.setVisibility(originalVisibility);

			ViewGroup content = (ViewGroup) activityContext
					.findViewById(android.R.id.content);
			content.removeView(view);
		}

		// The bitmap is handed over and not recycled here; the listener owns it.
		if (null != listener) {
			listener.onScreenshotFinished(bitmap);
		}
	}
}
