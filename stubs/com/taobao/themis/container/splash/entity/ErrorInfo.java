// Stand-in for the TMS (themis) container's error-page content: code, message, title and subtitle shown.
package com.taobao.themis.container.splash.entity;

public class ErrorInfo {
    public String errorCode;
    public String errorMsg;
    public String errorTitle;
    public String subTitle;
}
