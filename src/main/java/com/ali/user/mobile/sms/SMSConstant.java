/*
 * Intent extra keys shared by the SMS screens. SMSBizActivity reads all four from its starting
 * intent to get the number, the country codes and the session token.
 */
package com.ali.user.mobile.sms;

/**
 * 短信界面之间传递参数使用的键
 */
public class SMSConstant {
    /**
     * 携带的国家码参数键
     */
    public static final String COUNTRYCODE_FORSMS = "countryCodeForSms";
    /**
     * 携带的国家显示码
     */
    public static final String DISPLAY_COUNTRYCODE_FORSMS = "displayCountryCode";
    /**
     * 携带的电话号码参数
     */
    public static final String MOBILEFORSMS = "mobileForSms";
    public static final String TOKEN = "token";
}
