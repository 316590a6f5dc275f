/*
 * A checked exception for app registration failures, tagged with an integer type code that callers
 * read back through getType. When no detail message was supplied, getMessage substitutes fixed
 * text picked by the code. Every branch assigns a non-empty string, so the result is never null or
 * empty.
 */
package com.taobao.kepler.kap.exceptions;

import android.text.TextUtils;

public class RegisterAppException extends Exception {

    //未知的异常
    public static final int TYPE_UNKNOWN = 1;

    //非法的参数
    public static final int TYPE_ILLEGAL_ARGS = 2;

    //部署包失败
    public static final int TYPE_DEPLOY_FAILED = 3;

    //manifest文件没有配置pages节点
    public static final int TYPE_NO_PAGES = 4;

    //解压插件包失败
    public static final int TYPE_UNZIP_PACKAGE_FAILED = 5;

    //注册插件失败
    public static final int TYPE_REGISTER_PLUGIN_FAILED = 6;

    /**
     * Meant to hold one of the TYPE_ constants, but nothing checks the value. setType may replace
     * it later, and that also changes the fallback message.
     */
    private int type;

    public RegisterAppException(int type) {
        this.type = type;
    }

    public RegisterAppException(int type, String detailMessage) {
        super(detailMessage);
        this.type = type;
    }

    public RegisterAppException(int type, String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getMessage() {
        String message = super.getMessage();
        // The fallback applies only to a null or empty detail message. TYPE_UNKNOWN falls to the
        // default branch, as does any code outside 2 to 6; for example, type 9 yields "Unknown
        // exception occurred!".
        if (TextUtils.isEmpty(message)) {
            switch (type) {
                case TYPE_ILLEGAL_ARGS:
                    message = "Illegal arguments ,please check your parameters!";
                    break;
                case TYPE_DEPLOY_FAILED:
                    message = "Deploy package failed !";
                    break;
                case TYPE_NO_PAGES:
                    message = "Not found 'pages' node in package's Manifest.xml !";
                    break;
                case TYPE_UNZIP_PACKAGE_FAILED:
                    message = "Unzip plugin package failed !";
                    break;
                case TYPE_REGISTER_PLUGIN_FAILED:
                    message = "Register plugin failed !";
                    break;
                default:
                    message = "Unknown exception occurred!";
            }
        }

        return message;
    }
}
