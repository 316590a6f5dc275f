/*
 * Holds a welcome ad's app version, image URL, start time and end time.
 */
package com.taobao.kepler2.common.orange.bean;

public class WelcomeAdConfig {
    //app版本
    public String appVersion;
    //图片URL
    public String imageUrl;
    //广告生效时间
    public String adStartTime;
    //广告失效时间
    public String adEndTime;
}
