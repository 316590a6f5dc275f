/*
 * Builds share landing-page URLs from a base URL that is read from Orange configuration once, when
 * Config is first loaded, with a built-in default as fallback. toLandingPageUrl and
 * getShareBaseUrl both read that cached value through Config.
 */
package com.taobao.kepler.share;

import com.taobao.orange.OrangeConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ShareUtils {
    public static String toLandingPageUrl(String shopId){
        try {
            // Only the shop id is percent-encoded, so an id such as "a b&c" is appended as
            // "a+b%26c".
            return Config.getShareBaseUrl2() + URLEncoder.encode(shopId, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Java always supports UTF-8, so this branch is not expected; if reached it returns
            // the bare id without the base URL.
            return shopId;
        }
    }
    public static class Config{
        private Config(){}
        private static final String KEY_SHARE_BASE_URL = "share_base_url";
        private static final String KEY_APP_ID = "appconfig";
        private static String sShareBaseUrl = "http://m.landing.example/markets/mamaapp/share?wh_ttid=phone&src=";
        static{
             // Runs once at class load with the built-in URL passed as the default, so the value
             // is fixed for the life of the class.
             sShareBaseUrl = OrangeConfig.getInstance().getConfig(KEY_APP_ID, KEY_SHARE_BASE_URL, sShareBaseUrl);
        }
        public static String getShareBaseUrl2(){
            return sShareBaseUrl;
        }
    }

    public static String getShareBaseUrl(){
        return Config.getShareBaseUrl2();
    }
}
