/*
 * Turns a loosely written JSON-like string into a string-to-string map with fastjson.
 */
package com.taobao.ju.track.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class JsonUtils {

	public static Map<String, String> jsonToMap(String jsonStr) {

		Map<String, String> retMap = new HashMap<String, String>();

		if (!TextUtils.isEmpty(jsonStr)) {
			// Single quotes become double quotes and semicolons become commas before parsing, so
			// {'a':'1';'b':'2'} parses as {"a":"1","b":"2"}; those characters are rewritten inside
			// values too.
			JSONObject jsonObj = JSON.parseObject(jsonStr.replace("'", "\"").replace(";", ","));
			if (jsonObj.keySet().size() > 0) {
				for (Object key : jsonObj.keySet()) {
					String keyStr = String.valueOf(key);
					// Values are cast to String, so the input is expected to hold only string
					// values.
					retMap.put(keyStr, (String) jsonObj.get(keyStr));
				}
			}
		}

		return retMap;
	}
}
