/*
 * Keeps one page's worth of user behaviour in static state: init drops the four event lists and
 * stores page details under storage's usr key, each event method appends a map of string fields to
 * its list, and getData assembles environment flags plus those lists into one JSON object. Lists
 * are built on the first event after init, and only the next init clears them. Touch events stop
 * being stored at 50 entries, and list2Json emits at most the 50 newest entries of any list,
 * newest first.
 */
package com.alipay.rdssecuritysdk.impl;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.alipay.rdssecuritysdk.face.RDSInfoSDK;
import com.alipay.rdssecuritysdk.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RDSInfoCollector {

	/**
	 * Holds only the usr page map; getData treats an empty storage as nothing collected.
	 */
	private static HashMap<String, Object> storage = null;

	private static List<Map<String, String>> controlEventList = null;

	private static List<Map<String, String>> keyEventList = null;

	private static List<Map<String, String>> screenEventList = null;

	private static List<Map<String, String>> focusEventList = null;

	public static boolean init(Context context, Map<String, String> params) {

		// Nulling the lists discards the previous page's events, so collected events always belong
		// to the current page.
		storage = null;
		controlEventList = null;
		keyEventList = null;
		screenEventList = null;
		focusEventList = null;

		storage = new HashMap<String, Object>();

		// 记录本次的页面信息
		Map<String, String> usr = new HashMap<String, String>();

		if (params != null) {
			if (CommonUtils.isNotBlank(params.get("user"))) {
				usr.put("user", params.get("user"));
			}

			if (CommonUtils.isNotBlank(params.get("pagesrc"))) {
				usr.put("pagesrc", params.get("pagesrc"));
			}

			if (CommonUtils.isNotBlank(params.get("page"))) {
				usr.put("page", params.get("page"));
			}

			// pagetime is added whenever params is non-null, even if every other key is blank;
			// with null params the usr map stays empty.
			usr.put("pagetime", String.valueOf(System.currentTimeMillis()));

			if (CommonUtils.isNotBlank(params.get("appname"))) {
				usr.put("appname", params.get("appname"));
			}

			if (CommonUtils.isNotBlank(params.get("appver"))) {
				usr.put("appver", params.get("appver"));
			}

			if (CommonUtils.isNotBlank(params.get("sdkname"))) {
				usr.put("sdkname", params.get("sdkname"));
			}

			if (CommonUtils.isNotBlank(params.get("sdkver"))) {
				usr.put("sdkver", params.get("sdkver"));
			}
		}

		storage.put("usr", usr);

		return true;
	}

	public static void controlClick(View target) {

		if (CommonUtils.isListEmpty(controlEventList)) {
			controlEventList = new ArrayList<Map<String, String>>();
		}

		Map usr = new HashMap();

		usr.put("ctrl", getViewName(target));

		usr.put("ctrltime", String.valueOf(System.currentTimeMillis()));

		// Position is the view's left and top edge within its parent, not the point that was
		// tapped.
		usr.put("x", String.valueOf(target.getLeft()));
		usr.put("y", String.valueOf(target.getTop()));

		controlEventList.add(usr);

		if (RDSInfoSDK.isDebug()) {
			Log.i("RDSInfo", "Ctrl click :" + (String) usr.get("ctrl") + "@ "
					+ target.getLeft() + "," + target.getTop());
		}
	}

	public static void keyDown(View target, int keyCode) {

		if (CommonUtils.isListEmpty(keyEventList)) {
			keyEventList = new ArrayList<Map<String, String>>();
		}

		Map usr = new HashMap();

		usr.put("target", getViewName(target));

		// keytype 0 marks a raw key code, while the char and CharSequence overloads use 1 for
		// typed text.
		usr.put("keytype", "0");
		usr.put("tm", String.valueOf(System.currentTimeMillis()));
		usr.put("key", String.valueOf(keyCode));

		keyEventList.add(usr);

		if (RDSInfoSDK.isDebug()) {
			Log.i("RDSInfo", "Key down:" + (String) usr.get("target") + "@ "
					+ keyCode);
		}
	}

	public static void keyDown(View target, char ch) {

		if (CommonUtils.isListEmpty(keyEventList)) {
			keyEventList = new ArrayList<Map<String, String>>();
		}

		Map usr = new HashMap();

		usr.put("target", getViewName(target));

		usr.put("keytype", "1");
		usr.put("tm", String.valueOf(System.currentTimeMillis()));
		usr.put("key", String.valueOf(ch));

		keyEventList.add(usr);

		if (RDSInfoSDK.isDebug()) {
			Log.i("RDSInfo", "Key down:" + (String) usr.get("target") + "@ "
					+ ch);
		}
	}

	public static void keyDown(View target, CharSequence chSequence) {

		if (CommonUtils.isListEmpty(keyEventList)) {
			keyEventList = new ArrayList<Map<String, String>>();
		}

		// A null or empty sequence records nothing; a sequence such as "abc" becomes one entry,
		// not three.
		if ((chSequence != null) && (chSequence.length() >= 1)) {

			Map usr = new HashMap();

			usr.put("target", getViewName(target));

			usr.put("keytype", "1");
			usr.put("tm", String.valueOf(System.currentTimeMillis()));
			usr.put("key", String.valueOf(chSequence));

			keyEventList.add(usr);

			if (RDSInfoSDK.isDebug()) {
				Log.i("RDSInfo", "Key down:" + (String) usr.get("target")
						+ "@ " + chSequence);
			}
		}
	}

	public static void onFocusChange(View target, boolean issFocused) {

		if (CommonUtils.isListEmpty(focusEventList)) {
			focusEventList = new ArrayList<Map<String, String>>();
		}

		Map usr = new HashMap();

		usr.put("target", getViewName(target));

		usr.put("tm", String.valueOf(System.currentTimeMillis()));

		// type is 1 when the view gains focus and 0 when it loses it.
		if (issFocused) {
			usr.put("type", "1");
		} else {
			usr.put("type", "0");
		}

		focusEventList.add(usr);

		if (RDSInfoSDK.isDebug()) {
			Log.i("RDSInfo",
					"focus change :" + (String) usr.get("target") + "@ "
							+ issFocused);
		}
	}

	public static void onTouchScreen(View target, MotionEvent event) {

		if (CommonUtils.isListEmpty(screenEventList)) {
			screenEventList = new ArrayList<Map<String, String>>();
		}

		if (event == null) {
			return;
		}

		// Once 50 touches are stored later ones are dropped, so the first 50 of a page are kept.
		if (screenEventList.size() >= 50) {
			return;
		}

		Map usr = new HashMap();

		usr.put("target", getViewName(target));

		usr.put("tm", String.valueOf(System.currentTimeMillis()));

		// The raw MotionEvent action value is stored, pointer index bits included.
		usr.put("action", String.valueOf(event.getAction()));

		usr.put("x", String.valueOf(event.getX()));
		usr.put("y", String.valueOf(event.getY()));

		screenEventList.add(usr);

		if (RDSInfoSDK.isDebug()) {
			Log.i("RDSInfo", "screen touch :" + (String) usr.get("target")
					+ "@ " + event.getX() + "," + event.getY());
		}
	}

	public static String getData(Context context) {

		JSONObject rds = new JSONObject();

		// Returns null when storage is reported empty; after init it always holds the usr map.
		if (CommonUtils.isMapEmpty(storage)) {
			return null;
		}

		try {
			// env info
			try {
				rds.put("env", buildEnvInfo(context));
			} catch (Exception e) {

				if (RDSInfoSDK.isDebug()) {
					Log.e("RDSInfo", e.getMessage());
				}
			}

			// Event lists nest inside usr under short keys: ce clicks, kc keys, st touches, fc
			// focus; an empty list's key is left out.
			JSONObject usr = map2Json((Map) storage.get("usr"));

			if (CommonUtils.isListNotEmpty(controlEventList)) {
				usr.put("ce", list2Json(controlEventList));
			}

			if (CommonUtils.isListNotEmpty(keyEventList)) {
				usr.put("kc", list2Json(keyEventList));
			}

			if (CommonUtils.isListNotEmpty(screenEventList)) {
				usr.put("st", list2Json(screenEventList));
			}

			if (CommonUtils.isListNotEmpty(focusEventList)) {
				usr.put("fc", list2Json(focusEventList));
			}

			rds.put("usr", usr);

		} catch (Exception e) {

			if (RDSInfoSDK.isDebug()) {
				Log.e("RDSInfo", e.getMessage());
			}
		}
		// Once storage has content the result is never null; after a failure it may hold only
		// part, e.g. just the env object.
		return rds.toString();
	}

	private static String getViewName(View target) {
		// Views are identified only by numeric id: a null view gives an empty string, and a view
		// without an id gives View.NO_ID, -1.
		if (target == null) {
			return "";
		}

		return String.valueOf(target.getId());
	}

	private static JSONObject buildEnvInfo(Context context)
			throws JSONException {
		JSONObject env = new JSONObject();

		env.put("os", "Android");
		env.put("root", EnvInfoCollector.isRooted());
		env.put("em", EnvInfoCollector.isEmulator(context));

		if (RDSInfoSDK.isDebug()) {
			Log.i("RDSInfo", "is root:" + env.getBoolean("root")
					+ ",  is Emulator:" + env.getBoolean("em"));
		}

		return env;
	}

	private static JSONObject map2Json(Map<String, String> map)
			throws JSONException {

		JSONObject object = new JSONObject();

		if (CommonUtils.isMapEmpty(map)) {
			return object;
		}

		for (Map.Entry entry : map.entrySet()) {
			object.put((String) entry.getKey(), entry.getValue());
		}

		return object;
	}

	private static JSONArray list2Json(List<Map<String, String>> list)
			throws JSONException {
		JSONArray array = new JSONArray();

		if ((list == null) || (list.size() <= 0)) {
			return array;
		}

		// The loop walks from the last index back, so output is newest first, and count reaches 51
		// on the 51st element and stops; with 70 entries, indices 69 down to 20 are written.
		int count = 0;

		// 从最新的事件开始，最多取50条
		for (int i = list.size() - 1; i >= 0; --i) {
			count++;
			if (count > 50) {
				break;
			}
			Map<String, String> map = list.get(i);
			JSONObject object = new JSONObject();

			for (Map.Entry entry : map.entrySet()) {
				object.put((String) entry.getKey(),
						(String) entry.getValue());
			}
			array.put(object);
		}
		return array;
	}
}
