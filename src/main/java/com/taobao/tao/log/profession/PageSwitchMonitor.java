/*
 * Logs page changes. It remembers the last activity that started, and when an activity stops it
 * reports the stopped activity and that remembered name through TLog.userOptionLog. The other
 * lifecycle callbacks do nothing.
 */
package com.taobao.tao.log.profession;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.taobao.tao.log.TLog;

/**
 * 页面切换监听
 */
@TargetApi(14)
public class PageSwitchMonitor implements Application.ActivityLifecycleCallbacks {
	private static final String MODULE = "navi";
	private JSONObject bundleInfo;
	private String fromActivity;
	private String toActivity;
	private String url;

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
		// When one activity opens another, Android starts the new one before stopping the old one,
		// so this value already names the destination when onActivityStopped runs.
		toActivity = activity.getLocalClassName();
	}

	@Override
	public void onActivityStopped(Activity activity) {
		fromActivity = activity.getLocalClassName();
		TLog.userOptionLog("PageSwitch", MODULE, null, fromActivity + "_pushTo_" + toActivity);
	}

}
