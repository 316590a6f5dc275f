/*
 * Holds the app identifiers for the share targets; the DingTalk one is what KPDingTalkSharePlugin
 * returns from getAppId.
 */
package com.taobao.kepler.share;

public class Constants {
    public static final String WEIBO_APPID = "YOUR_WEIBO_APP_ID";
    public static final String WANGXIN_APPID = "YOUR_WANGXIN_APP_ID";
    public static final String DD_APPID = "YOUR_DINGTALK_APP_ID";
}
