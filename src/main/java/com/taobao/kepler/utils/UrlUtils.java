package com.taobao.kepler.utils;

import android.text.TextUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class UrlUtils {
    public static String encodeUrlValues(String url) {
        if(TextUtils.isEmpty(url)) {
            return url;
        }
        int i = 0;
        try {
            // Without '?' there is no query to encode, and the url is returned as it is.
            i = url.indexOf('?');
            if (i < 0) {
                return url;
            }
            String head = url.substring(0,i+1);
            String query = url.substring(i+1);
            if(!query.isEmpty()) {
                String[] parameters = query.split("&");
                StringBuilder sb = new StringBuilder();
                for(String parameter : parameters) {
                    // Limit 2 keeps any '=' inside the value. A parameter with no '=' is written
                    // as "key=".
                    String[] keyValuePair = parameter.split("=", 2);
                    String key = keyValuePair[0];
                    String value  = (keyValuePair.length > 1) ? keyValuePair[1] : "";
                    // Only values are encoded, as UTF-8 form data. A space becomes '+', and "%20"
                    // becomes "%2520".
                    value = URLEncoder.encode(value, StandardCharsets.UTF_8.toString());
                    if(sb.length() > 0) {
                        sb.append("&");
                    }
                    sb.append(key).append("=").append(value);
                }
                return head+sb.toString();
            }
        } catch (Exception e) {
        }
        return url;
    }

    public static String getHttpPath(String url) {
        if(!TextUtils.isEmpty(url)) {
            if(url.startsWith("//")) {
                return "http:" + url;
            }
        }
        return url;
    }

    public static boolean isUrlEncoded(String url) {
        if(TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            String decoded_url = URLDecoder.decode(url, "UTF-8");
            // Now, url may not actually be encoded
            if (url.equals(decoded_url) == false) {
                return true;
            }
            return false;
        }
        catch (IllegalArgumentException ex)  {
            return false;
        }
        catch (Exception ex) {
            return false;
        }
    }

    /** The part after the first '#', or the url itself when it has none; null for null. */
    public static String getHash(String url) {
        if (url == null) {
            return null;
        }
        int i = url.indexOf('#');
        return i < 0 ? url : url.substring(i + 1);
    }

    /** url resolved against base (an absolute url stays as it is); url itself when base is empty or can't be parsed. */
    public static String mergeUrl(String base, String url) {
        if (TextUtils.isEmpty(base) || url == null) {
            return url;
        }
        try {
            return java.net.URI.create(base).resolve(url).toString();
        } catch (Exception e) {
            return url;
        }
    }
}
