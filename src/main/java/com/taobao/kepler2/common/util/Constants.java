/*
 * Holds app-wide string constants: web page addresses, two key strings, business codes and
 * application ids. The only method, getWangTangURL, returns one of the page addresses,
 * URL_WANTANG_H5.
 */
package com.taobao.kepler2.common.util;

public class Constants {

    /**
     * Returns URL_WANTANG_H5. The constant is declared below this method, but it is a compile-time
     * constant, so it already has its value when this runs.
     */
    public static String getWangTangURL(){
        return URL_WANTANG_H5;
    }

    /**
     * Each static final String set from a literal is a compile-time constant, so classes that use
     * it copy the value in when they are compiled. A changed value reaches them only after they
     * are recompiled.
     */
    public static final String URL_WANTANG_H5 = "https://m.academy.example/";
    public static final String URL_NEW_VERSION_INTRO = "https://promo.example/common/path_1631702185942";
    public static final String URL_PRIMACY_POLICY = "https://terms.example/legal/privacy-policy.html";
    public static final String URL_PRIMACY_POLICY_SUMMARY = "https://privacy.example/index.html#/policy/248";
    public static final String URL_CUSTOMER_SERVICE = "https://support.example/index.htm";
    public static final String URL_FEED_BACK = "https://feedback.example/h5/m/feedbacks?productId=871&source=Wireless";
    public static final String URL_COLLECTION_CHECKLIST = "https://privacy.example/index.html#/pinfolist/home";
    public static final String URL_SHARE_CHECKLIST = "https://terms.example/legal/share-checklist.html";
    public static final String URL_PERMISSION_H5 = "https://privacy.example/index.html#/sysAuth";
    public static final String URL_USER_AGREEMENT = "https://terms.example/legal/user-agreement.html";


    public static final String OPEN_LOGIN = "OPEN_LOGIN";

    public static final String DELETE_USER_ID = "DELETE_USER_ID";

    /**
     * Business code values. They must be used with exactly this spelling and case wherever code
     * matches against them.
     */
    public static final String FASTLIVE_BIZCODE = "fastLive";
    public static final String FEEDFLOW_BIZCODE = "feedFlow";
    public static final String SUBWAY_BIZCODE = "subway";
    public static final String ZSZW_BIZCODE = "zszw";
    public static final String DKX_BIZCODE = "dkx";
    //Quick Live应用id
    public static final String FAST_LIVE_APPID = "YOUR_FAST_LIVE_APPID";
    //Feed Flow应用id
    public static final String FEED_FLOW_APPID = "YOUR_FEED_FLOW_APPID";
    //1bp应用id
    public static final String ONEBP_APPID = "YOUR_ONEBP_APPID";
    //Speed Creativity应用id
     public static final String SPEED_CREATIVITY_APPID = "YOUR_SPEED_CREATIVITY_APPID";
    //万象站点id
    public static final String VIENTIANE_STATION_APPID = "YOUR_VIENTIANE_STATION_APPID";
    //地铁
    public static final String SUBWAY_APPID = "YOUR_SUBWAY_APPID";

}
