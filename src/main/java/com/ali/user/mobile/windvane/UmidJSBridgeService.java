/*
 * Routes four WebView JavaScript bridge actions to handlers, and each handler replies through the
 * callback it was given. execute returns true for a recognised action and false otherwise, so the
 * bridge can tell when an action went unhandled. Before acting, each handler stores the latest
 * callback in a field they all share. Handlers that open or close pages act only when the plugin's
 * context is a WebViewActivity.
 */
package com.ali.user.mobile.windvane;

import android.content.Intent;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.text.TextUtils;
import android.util.Log;

import com.ali.user.mobile.app.init.Debuggable;
import com.ali.user.mobile.base.helper.ActivityUIHelper;
import com.ali.user.mobile.info.AppInfo;
import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.webview.WebViewActivity;

import org.json.JSONObject;

public class UmidJSBridgeService extends WVApiPlugin {
	/**
	 * Every handler overwrites this with the callback of the latest call.
	 */
	private WVCallBackContext mCallback = null;
	private String Tag = UmidJSBridgeService.class.getSimpleName();

	@Override
	public boolean execute(String action, String mParams,
			WVCallBackContext callback) {
		if ("getUmid".equals(action)) {
			getUmid(callback, mParams);
		} else if ("showHelpPageTwo".equals(action)) {
			popup(callback, mParams);
		} else if ("aluOpenWebViewByUrl".equals(action)) {
			openWebViewByUrl(callback, mParams);
		} else if ("aluCloseWebView".equals(action)) {
			closeWebViewByUrl(callback, mParams);
		} else {
			// An action outside the four names, such as "getLocation", lands here and is reported
			// as unhandled.
			return false;
		}
		return true;
	}

	public synchronized void closeWebViewByUrl(WVCallBackContext callback,
			String mParams) {
		if (callback == null) {
			AliUserLog.e(Tag, "Callback is null");
		} else {
			mCallback = callback;
			// Closing works only inside a WebViewActivity, and a successful close sends no reply
			// at all; any other context gets HY_PARAM_ERR.
			if (mContext instanceof WebViewActivity) {
				WebViewActivity ac = (WebViewActivity) mContext;
				ac.finish();
			} else {
				WVResult mResult = new WVResult();
				mResult.setResult("HY_PARAM_ERR");
				callback.error(mResult);
			}
		}
	}

	public synchronized void openWebViewByUrl(WVCallBackContext callback,
			String mParams) {
		if (callback == null) {
			AliUserLog.e(Tag, "Callback is null");
		}
		mCallback = callback;
		if (!TextUtils.isEmpty(mParams)) {
			try {
				JSONObject jsobj = new JSONObject(mParams);
				// Params must be JSON such as {"url":"..."}. A missing key throws JSONException
				// and a non-string value fails the cast, and both end in the HY_PARAM_ERR reply
				// below.
				String url = (String) jsobj.get("url");
				// Outside a WebViewActivity no page is opened, yet success is still reported.
				if (mContext instanceof WebViewActivity) {
					Intent intent = new Intent(mContext, WebViewActivity.class);
					intent.putExtra("UrlKey", url);
					mContext.startActivity(intent);
				}
				WVResult mResult = new WVResult();
				mResult.setResult("success !!!");
				callback.success(mResult);
			} catch (Exception e) {
				e.printStackTrace();
				WVResult mResult = new WVResult();
				mResult.setResult("HY_PARAM_ERR");
				callback.error(mResult);
			}
		} else {
			WVResult mResult = new WVResult();
			mResult.setResult("HY_PARAM_ERR");
			callback.error(mResult);
		}
	}

	/**
	 * Checks that the params carry "errMsg" and "helpPageCode" and replies
	 * with success; only empty params get no reply.
	 */
	public synchronized void popup(WVCallBackContext callback, String mParams) {
		if (callback == null) {
			AliUserLog.e(Tag, "Callback is null");
		}
		mCallback = callback;
		if (!TextUtils.isEmpty(mParams)) {
			try {
				JSONObject jsobj = new JSONObject(mParams);
				if (Debuggable.isDebug())
					Log.e(Tag, "jsobj = " + jsobj.toString());
				// These calls only check that the keys are present, since get throws when either
				// one is absent.
				jsobj.get("errMsg");
				jsobj.get("helpPageCode");

				if (mContext instanceof WebViewActivity) {
					WebViewActivity ac = (WebViewActivity) mContext;
					new ActivityUIHelper(ac);
				}
				WVResult mResult = new WVResult();
				mResult.setResult("success !!!");
				callback.success(mResult);
			} catch (Exception e) {
				e.printStackTrace();
				WVResult mResult = new WVResult();
				mResult.setResult("HY_PARAM_ERR");
				callback.error(mResult);
			}
		}
	}

	public synchronized void getUmid(WVCallBackContext callback, String mParams) {
		// Delegates to requestLocation, which is what sends the UMID.
		requestLocation(callback, mParams);
	}

	public void requestLocation(WVCallBackContext callback, String mParams) {
		mCallback = callback;
		// The params are never parsed. Any non-empty string gets HY_SUCCESS with the UMID under
		// "aluUmid", while empty params get no reply.
		if (!TextUtils.isEmpty(mParams)) {
			try {
				WVResult mResult = new WVResult();
				mResult.setResult("HY_SUCCESS");
				mResult.addData("aluUmid", AppInfo.getInstance().getUmid());
				callback.success(mResult);
			} catch (Exception e) {
				WVResult mResult = new WVResult();
				mResult.setResult("HY_PARAM_ERR");
				callback.error(mResult);
			}
		}

	}
}
