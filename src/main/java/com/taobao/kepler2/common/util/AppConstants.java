/*
 * Holds shared string constants: five short business codes, six numeric application ids, two
 * key-like names, and the web page addresses the app links to. Nothing here is computed.
 * getWangTangURL returns the same literal as URL_WANTANG_H5, so changing one without the other
 * makes them differ.
 */
package com.taobao.kepler2.common.util;

public class AppConstants {
    public static final String DKX_BIZCODE = "dkx";
    public static final String FEEDFLOW_BIZCODE = "feedFlow";
    public static final String FASTLIVE_BIZCODE = "fastLive";
    public static final String SUBWAY_BIZCODE = "subway";
    public static final String ZSZW_BIZCODE = "zszw";

    /* 以下为应用id */
    // 地铁
    public static final String SUBWAY_APPID = "3000000028115255";
    /**
     * The ids are sixteen-digit strings, not numbers, so compare them with equals rather than ==.
     */
    public static final String ONEBP_APPID = "3000000085841963";
    public static final String SPEED_CREATIVITY_APPID = "3000000043131091";
    // 信息流
    public static final String FEED_FLOW_APPID = "3000000036290971";
    public static final String FAST_LIVE_APPID = "3000000047575884";
    public static final String VIENTIANE_STATION_APPID = "3000000050504233";

    /**
     * The value of OPEN_LOGIN equals the constant's own name, and so does the value of
     * DELETE_USER_ID.
     */
    public static final String OPEN_LOGIN = "OPEN_LOGIN";


    public static final String DELETE_USER_ID = "DELETE_USER_ID";

    public static final String URL_USER_AGREEMENT = "https://terms.example/user-agreement.html";
    public static final String URL_PRIMACY_POLICY = "https://terms.example/privacy-policy.html";

    public static final String URL_PRIMACY_POLICY_SUMMARY = "https://privacy.example/index.html#/policy/248";
    public static final String URL_CUSTOMER_SERVICE = "https://support.example/intl/index.htm?from=YOUR_SOURCE_ID";
    public static final String URL_FEED_BACK = "https://feedback.example/h5/m/feedbacks?productId=871&source=Wireless";
    public static final String URL_PERMISSION_H5 = "https://privacy.example/index.html#/sysAuth";
    public static final String URL_SHARE_CHECKLIST = "https://terms.example/share-checklist.html";
    public static final  String URL_NEW_VERSION_INTRO = "https://docs.example/new-version-intro";
    public static final  String URL_COLLECTION_CHECKLIST = "https://privacy.example/index.html#/pinfolist/home";

  /**
   * Returns its own literal instead of reading URL_WANTANG_H5, so keep the two in step whenever
   * the address changes.
   */
  public static String getWangTangURL() {
      return "https://m.academy.example/";
  }

    public static final String URL_WANTANG_H5 = "https://m.academy.example/";


    /**
     * A bare host without scheme or path, unlike the full addresses around it, so it fits host
     * comparisons rather than navigation.
     */
    public static final String WAN_XIANG_DOMAIN = "www.creative.example";

    public static final String WAN_XIANG_CREATIVE_URL = "https://agent.example/mobile/agent";

}
