/*
 * Subclasses supply readSuccess, which receives the message text, and reSendSuccess; getDataByKey
 * returns an empty string for every key unless overridden.
 */
package com.alipay.android.app.flybird.ui.event;

/**
 * 短信读取结果及重发结果的回调
 */
public abstract class SmsTaskListener {
    public static final String SMS_TMP_GROUP = "tmp_group";

    public static final String SMS_TEMP = "temp";

    public static final String SMS_RULES = "rules";

    public static final String SMS_READ_TIME = "read_time";

    public abstract void readSuccess(String retMessage);

    public abstract void reSendSuccess();

    public String getDataByKey(String key) {
        return "";
    }

}
