/*
 * Wraps a fastjson object behind an org.json-style API. Readers prefixed opt fall back to a
 * default or null on missing or empty values, while get readers wrap any exception in a checked
 * JSONException. Nested objects and arrays come back in new wrappers around the same fastjson
 * instances. The put overloads for wrappers store the wrappers' backing instances, so a change
 * made through any wrapper reaches every holder of that instance.
 */
package com.alipay.android.app.json;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.Set;

public class JSONObject {

    private com.alibaba.fastjson.JSONObject mJsonObject;

    public JSONObject() {
        mJsonObject = new com.alibaba.fastjson.JSONObject();
    }

    public JSONObject(com.alibaba.fastjson.JSONObject jsonObject) {
        this.mJsonObject = jsonObject;
    }

    /**
     * A parse failure leaves an empty backing object and then throws JSONException. A parse that
     * yields null is also replaced with an empty object, so this constructor never leaves the
     * field null.
     */
    public JSONObject(String jsonStr) throws JSONException {
        try {
            mJsonObject = com.alibaba.fastjson.JSONObject.parseObject(jsonStr);
        } catch (Exception e) {
            mJsonObject = new com.alibaba.fastjson.JSONObject();
            throw new JSONException(e);
        }
        if(mJsonObject == null) {
            mJsonObject = new com.alibaba.fastjson.JSONObject();
        }
    }

    public boolean has(String key) {
        return mJsonObject.containsKey(key);
    }

    public boolean optBoolean(String key) {
        boolean mBoolean = false;
        // fastjson's primitive getter yields false for a missing key, so absence is not an error
        // here.
        mBoolean = mJsonObject.getBooleanValue(key);
        return mBoolean;
    }

    public boolean optBoolean(String key, boolean defaultValue) {
        boolean result = defaultValue;
        if (mJsonObject.containsKey(key)) {
            String content = mJsonObject.getString(key);
            if(!TextUtils.isEmpty(content)) {
                // parseBoolean is true only for "true" in any letter case, so a present non-empty
                // value such as "yes" gives false rather than defaultValue.
                Boolean resultBool = Boolean.parseBoolean(content);
                if (resultBool != null) {
                    result = resultBool;
                }
            }
        }
        return result;
    }

    public String optString(String key) {
        // A missing key or a null value becomes "", so this overload never returns null.
        String mString = mJsonObject.getString(key);
        if (mString == null) {
            mString = "";
        }
        return mString;
    }

    //Note that mJsonObject.getString() return null if key does not exists!
    public String optString(String key, String defaultValue) {
        String result = defaultValue;
        if (mJsonObject.containsKey(key)) {
            String content = mJsonObject.getString(key);
            // An empty string counts as absent, so {"k":""} returns defaultValue, not "".
            if(!TextUtils.isEmpty(content)) {
                result = content;
            }
        }
        return result;
    }

    public int optInt(String key) {
        return optInt(key, 0);
    }

    public int optInt(String key, int defaultValue) {
        int result = defaultValue;
        if (mJsonObject.containsKey(key)) {
            String content = mJsonObject.getString(key);
            if(!TextUtils.isEmpty(content)) {
                // A value such as "42" gives 42, but one that is not a decimal integer, such as
                // "1.5" or "abc", makes parseInt throw NumberFormatException to the caller.
                // Missing or empty values keep defaultValue.
                Integer resultInt = Integer.parseInt(content);
                if (resultInt != null) {
                    result = resultInt;
                }
            }
        }
        return result;
    }

    public JSONArray optJSONArray(String key) {
        JSONArray jJSONArray = null;
        try {
            com.alibaba.fastjson.JSONArray arrayObj = mJsonObject.getJSONArray(key);
            if (arrayObj != null) {
                jJSONArray = new JSONArray(arrayObj);
            }
        } catch (ClassCastException e) {
            //ignore parse error
        }
        return jJSONArray;
    }

    public Object opt(String key) {
        Object obj = mJsonObject.get(key);
        if(obj != null) {
            String objClass = obj.getClass().getName();
            // Matching is by exact class name, so only values whose class is exactly fastjson's
            // JSONObject or JSONArray get wrapped. Any other value, including a subclass of those,
            // is returned as stored.
            if(TextUtils.equals(objClass, com.alibaba.fastjson.JSONObject.class.getName())) {
                obj = new JSONObject((com.alibaba.fastjson.JSONObject) obj);
            } else if (TextUtils.equals(objClass, com.alibaba.fastjson.JSONArray.class.getName())) {
                obj = new JSONArray((com.alibaba.fastjson.JSONArray) obj);
            }
        }
        return obj;
    }

    public void put(String key, String value) throws JSONException {
        try {
            mJsonObject.put(key, value);
        } catch (Exception e) {
            throw new JSONException(e);
        }
    }

    public void put(String key, int value) throws JSONException {
        try {
            mJsonObject.put(key, value);
        } catch (Exception e) {
            throw new JSONException(e);
        }
    }

    public void put(String key, boolean value) throws JSONException {
        try {
            mJsonObject.put(key, value);
        } catch (Exception e) {
            throw new JSONException(e);
        }
    }

    public void put(String key, JSONObject value) throws JSONException {
        try {
            // A null value makes the getJSONObject call throw NullPointerException, which surfaces
            // as JSONException. Otherwise the backing fastjson object is shared, not copied.
            mJsonObject.put(key, value.getJSONObject());
        } catch (Exception e) {
            throw new JSONException(e);
        }
    }

    public void put(String key, Object value) throws JSONException {
        try {
            mJsonObject.put(key, value);
        } catch (Exception e) {
            throw new JSONException(e);
        }
    }

    public void put(String key, JSONArray jArray) throws JSONException {
        try {
            // As with the object overload, a null array surfaces as JSONException, and a non-null
            // one is stored as its shared backing fastjson array.
            mJsonObject.put(key, jArray.getJSONArray());
        } catch (Exception e) {
            throw new JSONException(e);
        }
    }

    /**
     * Returns the live backing instance, the same one getFastJsonObject returns, so writes to it
     * are writes to this wrapper.
     */
    public com.alibaba.fastjson.JSONObject getJSONObject() {
        return mJsonObject;
    }

    public String getString(String key) throws JSONException {
        String mString = null;
        try {
            mString = mJsonObject.getString(key);
        } catch (Exception e) {
            throw new JSONException(e);
        }
        return mString;
    }

    public JSONObject getJSONObject(String key) throws JSONException {
        JSONObject jJSONObject = null;
        try {
            com.alibaba.fastjson.JSONObject jObject = mJsonObject.getJSONObject(key);
            // A missing key gives null rather than an exception; only failures inside the lookup
            // become JSONException.
            if (jObject != null) {
                jJSONObject = new JSONObject(jObject);
            }
        } catch (Exception e) {
            throw new JSONException(e);
        }
        return jJSONObject;
    }

    public JSONObject optJSONObject(String key) {
        JSONObject jJSONObject = null;
        // Same lookup as getJSONObject, but any exception from it propagates unchecked.
        com.alibaba.fastjson.JSONObject jObject = mJsonObject.getJSONObject(key);
        if (jObject != null) {
            jJSONObject = new JSONObject(jObject);
        }
        return jJSONObject;
    }

    public JSONArray getJSONArray(String key) throws JSONException {
        JSONArray jJSONArray = null;
        try {
            com.alibaba.fastjson.JSONArray arrayObj = mJsonObject.getJSONArray(key);
            if (arrayObj != null) {
                jJSONArray = new JSONArray(arrayObj);
            }
        } catch (Exception e) {
            throw new JSONException(e);
        }
        return jJSONArray;
    }

    public Iterator<?> keys() {
        Iterator<?> iterator = null;
        // The iterator runs over the backing map's key set, and null is returned only if fastjson
        // hands back no key set.
        Set<String> keySet = mJsonObject.keySet();
        if (keySet != null) {
            iterator = keySet.iterator();
        }
        return iterator;
    }

    public Object get(String key) throws JSONException {
        Object obj = null;
        try {
            // Unlike opt, nested fastjson objects and arrays come back unwrapped as the raw
            // fastjson types.
            obj = mJsonObject.get(key);
        } catch (Exception e) {
            throw new JSONException(e);
        }
        return obj;
    }

    public int length() {
        return mJsonObject.size();
    }

    public void remove(String key) {
        mJsonObject.remove(key);
    }

    public String toJSONString() {
        return mJsonObject.toJSONString();
    }

    public String toString() {
        return mJsonObject.toString();
    }

    public com.alibaba.fastjson.JSONObject getFastJsonObject() {
        return mJsonObject;
    }

}
