package com.taobao.kepler.keys;

/**
 * Names of intent extras shared by screens, and the report time type that stands for a custom
 * date range.
 */
public final class IntentKeys {
    public static final String title = "title";
    public static final String subtitle = "subtitle";
    public static final String isOverRating = "isOverRating";
    public static final long TimeType_UserDefine = 123456L;

    private IntentKeys() {
    }
}
