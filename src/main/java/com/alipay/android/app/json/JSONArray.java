/*
 * Wraps a fastjson array behind an org.json-style API. Object elements are handed back inside a
 * new JSONObject wrapper around the same fastjson object. The get-prefixed readers turn any
 * exception from the lookup or cast into a checked JSONException, while the opt-prefixed readers
 * let such exceptions reach the caller unchanged.
 */
package com.alipay.android.app.json;

import com.alibaba.fastjson.JSON;

public class JSONArray {

    private com.alibaba.fastjson.JSONArray mJsonArray;

    public JSONArray() {
        mJsonArray = new com.alibaba.fastjson.JSONArray();
    }

    public JSONArray(String str) {
        mJsonArray = JSON.parseArray(str);
    }

    public JSONArray(com.alibaba.fastjson.JSONArray jsonArray) {
        mJsonArray = jsonArray;
    }

    /**
     * Returns null when the element is null; an index out of range is not caught here and reaches
     * the caller unchecked.
     */
    public JSONObject optJSONObject(int index) {
        JSONObject jsonJSONObject = null;
        com.alibaba.fastjson.JSONObject object = mJsonArray.getJSONObject(index);
        if (object != null) {
            jsonJSONObject = new JSONObject(object);
        }
        return jsonJSONObject;
    }

    public int length() {
        return mJsonArray.size();
    }

    protected com.alibaba.fastjson.JSONArray getJSONArray() {
        return mJsonArray;
    }

    /**
     * Stores the wrapper's backing fastjson object itself, so later edits made through the
     * caller's JSONObject show up in this array.
     */
    public void put(JSONObject jsonJSONObject) {
        mJsonArray.add(jsonJSONObject.getJSONObject());
    }

    public JSONObject getJSONObject(int index) throws JSONException {
        JSONObject jObject = null;
        try {
            com.alibaba.fastjson.JSONObject object = mJsonArray.getJSONObject(index);
            if (object != null) {
                jObject = new JSONObject(object);
            }
        } catch (Exception e) {
            throw new JSONException(e);
        }
        return jObject;
    }

    public JSONObject get(int i) throws JSONException {
        JSONObject jObject = null;
        try {
            Object object = mJsonArray.get(i);
            if (object != null) {
                // Only a fastjson JSONObject element passes this cast; a string or number element
                // fails it, and that ClassCastException is rethrown as JSONException.
                jObject = new JSONObject((com.alibaba.fastjson.JSONObject) object);
            }
        } catch (Exception e) {
            throw new JSONException(e);
        }
        return jObject;
    }

    public String getString(int index) throws JSONException {
        String mString = null;
        try {
            mString = mJsonArray.getString(index);
        } catch (Exception e) {
            throw new JSONException(e);
        }
        return mString;
    }

    public String optString(int index) {
        String result = mJsonArray.getString(index);
        return result;
    }

    public String toString() {
        return mJsonArray.toString();
    }

}
