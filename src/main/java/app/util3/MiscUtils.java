/*
 * Parsing helpers that guess a media suffix from a URL, copy a string map into a JSONObject, parse
 * numbers with a fallback and serialise objects through fastjson. Each number parser catches any
 * Throwable, so null or malformed text yields the default instead of an exception.
 */
package app.util3;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MiscUtils {
    public static String getSuffixFromUrl(String url, String defaultSuffix) {
        if (TextUtils.isEmpty(url)) {
            return defaultSuffix;
        }
        // The extension match below is exact and case-sensitive, so an extension such as "JPG"
        // fails it and falls through to the substring checks.
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String checkExtension = "." + extension;
        if (TextUtils.equals(checkExtension, ".jpg")
                || TextUtils.equals(checkExtension, ".png")
                || TextUtils.equals(checkExtension, ".mp4")
                || TextUtils.equals(checkExtension, ".jpeg")) {
            return checkExtension;
        } else {
            // Substring checks run in png, jpg, jpeg order, so "a.png?b=.jpg" gives ".png". A
            // ".jpeg" URL never matches ".jpg", because ".jpeg" does not contain ".jpg".
            if (url.endsWith(".png") || url.contains(".png")) {
                return ".png";
            }
            if (url.endsWith(".jpg") || url.contains(".jpg")) {
                return ".jpg";
            }
            if (url.endsWith(".jpeg") || url.contains(".jpeg")) {
                return ".jpeg";
            }
            return defaultSuffix;
        }
    }

    public static void mapToJSON(final Map<String, String> params, JSONObject jsonObject) {
        if (params == null) {
            return;
        }
        final Iterator<String> iterator = params.keySet().iterator();
        try {
            while (iterator.hasNext()) {
                String strKey = iterator.next();
                // If put throws, the loop stops; keys already copied stay in jsonObject.
                jsonObject.put(strKey, params.get(strKey));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Float.parseFloat throws on null, which is caught, so getFloat(null, 1f) returns 1f.
     */
    public static float getFloat(String str, float defaultValue){
        try {
            float value = Float.parseFloat(str);
            return value;
        }catch (Throwable e){
        }
        return  defaultValue;
    }

    /**
     * Integer.parseInt rejects decimals, so getInt("12.5", 0) returns 0.
     */
    public static int getInt(String str, int defaultValue){
        try {
            int value = Integer.parseInt(str);
            return value;
        }catch (Throwable e){
        }
        return  defaultValue;
    }
    /**
     * Out-of-range text such as "9223372036854775808" makes parseLong throw, so the default is
     * returned.
     */
    public static long getLong(String str, long defaultValue){
        try {
            long value = Long.parseLong(str);
            return value;
        }catch (Throwable e){
        }
        return  defaultValue;
    }

    public static String fromObjectToJson(Object obj) {
        return com.alibaba.fastjson.JSON.toJSONString(obj);
    }
}
