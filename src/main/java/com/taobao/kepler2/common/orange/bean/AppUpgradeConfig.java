/*
 * Holds the version, download link and release notes for an app upgrade.
 */
package com.taobao.kepler2.common.orange.bean;

public class AppUpgradeConfig {
    //app版本
    public String appVersion;
    //APK下载链接
    public String appUrl;
    //App更新内容
    public String appDesc;
}
