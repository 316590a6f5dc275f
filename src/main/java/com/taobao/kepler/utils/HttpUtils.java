package com.taobao.kepler.utils;

import android.text.TextUtils;

public class HttpUtils {
    public static String getHttpPath(String url){
        if(!TextUtils.isEmpty(url) && url.startsWith("//")){
            return "http:" + url;
        }
        return url;
    }
}
