/*
 * Static entry point that host screens call to capture user behaviour: onPage stores the context
 * and resets the collector with page details, the event methods forward clicks, keys, focus
 * changes and touches to RDSInfoCollector, and getData turns what was gathered since the last
 * onPage into a JSON string. onPage must come first, because getData returns null until a context
 * is stored. Each public event method is synchronized on the class, so these calls reach the
 * collector's static state one at a time.
 */
package com.alipay.rdssecuritysdk.face;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.alipay.rdssecuritysdk.impl.RDSInfoCollector;

import java.util.Map;

/**
 * 
* 开放给外部业务应用调用的接口类
* 
 */
public class RDSInfoSDK {

	// 调式模式开关，默认不开启
	private static boolean debug = false;

	/**
	 * Context from the last successful onPage, read by getData.
	 */
	private static Context mcontext;

	/**
	 * 记录当前页面信息，并清空之前采集的事件
	 * 
	 * @param context
	 * @param params
	 * @return boolean
	 */
	public synchronized static boolean onPage(Context context, Map<String, String> params) {

		// A null context returns false and leaves the stored context and earlier events untouched.
		if (context == null) {
			return false;
		}

		setMcontext(context);
		RDSInfoCollector.init(context, params);

		return true;
	}

	public synchronized static void onControlClick(View target) {
		RDSInfoCollector.controlClick(target);
	}

	public synchronized static void onKeyDown(View target, int keyCode) {
		RDSInfoCollector.keyDown(target, keyCode);
	}

	public synchronized static void onKeyDown(View target, char ch) {
		RDSInfoCollector.keyDown(target, ch);
	}

	public synchronized static void onKeyDown(View target, CharSequence chSequence) {
		RDSInfoCollector.keyDown(target, chSequence);
	}

	/**
	 * Password input is never stored: all three overloads record a single '*' as a typed
	 * character, whatever key or text arrives.
	 */
	public synchronized static void onPwdKeyDown(View target, int keyCode) {
		RDSInfoCollector.keyDown(target, '*');
	}

	public synchronized static void onPwdKeyDown(View target, char ch) {
		RDSInfoCollector.keyDown(target, '*');
	}

	public synchronized static void onPwdKeyDown(View target, CharSequence chSequence) {
		RDSInfoCollector.keyDown(target, '*');
	}

	public synchronized static void onFocusChange(View target, boolean issFocused) {
		RDSInfoCollector.onFocusChange(target, issFocused);
	}

	public synchronized static void onTouchScreen(View target, MotionEvent event) {
		RDSInfoCollector.onTouchScreen(target, event);
	}

	public synchronized static String getData() {

		// No context yet means onPage has not succeeded, so there is nothing to report.
		if (getMcontext() == null) {
			return null;
		}

		return RDSInfoCollector.getData(getMcontext());
	}

	/**
	 * 打开SDK调试模式
	 */
	public synchronized static void debug() {
		// Shown code has no way to turn debug logging off again once it is on.
		debug = true;
	}

	public static Context getMcontext() {
		return mcontext;
	}

	public static void setMcontext(Context mcontext) {
		RDSInfoSDK.mcontext = mcontext;
	}

	public static boolean isDebug() {
		return debug;
	}
}
