/*
 * Bridge plugin that lets web pages read and write SharedDataStore values. getSharedData looks up
 * the JSON keys array and returns the values under data, and setSharedData stores the data object.
 */
package jsbridge;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import app.utils.SharedDataStore;

/**
 * 数据通道插件
 */
public class SharedDataPlugin extends WVApiPlugin {

	@Override
	public boolean execute(String action, String params, WVCallBackContext callbackContext) {
		if ("getSharedData".equals(action)) {
			// With empty params, both actions still return true as handled, but no callback is
			// sent.
			if (!TextUtils.isEmpty(params)) {
				JSONObject param = JSON.parseObject(params);
				JSONArray keys = param.getJSONArray("keys");
				JSONObject result = SharedDataStore.getSharedData(keys);
				WVResult wvResult = new WVResult();
				wvResult.addData("data", result);
				callbackContext.success(wvResult);
			}
			return true;
		} else if ("setSharedData".equals(action)) {
			if (!TextUtils.isEmpty(params)) {
				JSONObject param = JSON.parseObject(params);
				JSONObject kvs = param.getJSONObject("data");
				SharedDataStore.setSharedData(kvs);
				WVResult wvResult = new WVResult();
				callbackContext.success(wvResult);
			}
			return true;
		}
		// Any other action is reported as not handled.
		return false;
	}

}
