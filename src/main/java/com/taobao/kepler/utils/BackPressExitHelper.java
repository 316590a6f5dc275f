/*
 * Implements double-press back-to-exit. On the first press, exitBy2Click sets the shared
 * clickedOnce flag and shows a hint. A second press within 2000 ms calls the subclass's onExit and
 * moves the task to the background.
 */
package com.taobao.kepler.utils;

import android.app.Activity;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 连续两次返回键退出应用
 * 
 */
public abstract class BackPressExitHelper {
	protected final Activity activity;
	protected final AtomicBoolean clickedOnce;

	protected abstract void onExit();

	public BackPressExitHelper(Activity activity) {
		this.activity = activity;
		this.clickedOnce = new AtomicBoolean();
	}

	public boolean exitBy2Click() {
		boolean t = false;

		if (!clickedOnce.get()) {
			clickedOnce.set(true);

			if (!showExitHint()) {
				final Timer timer = new Timer("App Finish Two back");

				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						clickedOnce.set(false);
						timer.cancel();
					}
				}, 2000);
			} else {
				// Returning true from showExitHint clears the flag at once, so no press ever
				// exits.
				clickedOnce.set(false);
			}
		} else {
			t = true;
		}

		if (t) {
			onExit();
			activity.moveTaskToBack(true);
		}

		return t;
	}

	protected boolean showExitHint() {
		Toast.makeText(this.activity, "再按一次返回键退出示例应用",
				Toast.LENGTH_SHORT).show();
		return false;
	}
}
