/*
 * Describes one row of a settings list: a type code, an action code, title and tip text, a
 * section-end flag and an optional tag. The constructors cover rows that have only a type and rows
 * with text and an action; setTag returns the item so it can be chained.
 */
package com.taobao.kepler.ui.model;

public class SettingItem {

    public static final int TYPE_ACCOUNT = 0;
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_QR = 2;
    public static final int TYPE_SEPERATOR = 3;
    public static final int TYPE_CHARGE = 4;
    public static final int TYPE_VER = 5;
    /**
     * 6 is one past TYPE_VER (5), so it equals the number of type codes 0 to 5.
     */
    public static final int TYPE_COUNT = 6;

    public static final int ACTION_SWITCH_ENV = 0;
    public static final int ACTION_CHARGE = 1;
    public static final int ACTION_FINANCE = 2;
    public static final int ACTION_BONUS = 3;
    public static final int ACTION_FAV = 4;
    public static final int ACTION_MSG_SETTING = 5;
    public static final int ACTION_LOCUS_SETTING = 6;
    public static final int ACTION_FEEDBACK = 7;
    public static final int ACTION_LEGAL = 8;
    public static final int ACTION_VER = 9;
    public static final int ACTION_SWITCH_SHOP = 10;
    public static final int ACTION_SWITCH_ACCOUNT = 11;
    public static final int ACTION_AUTOLOGIN_ACTIVE = 12;
    public static final int ACTION_LOGOUT = 13;
    public static final int ACTION_PRINT_ACCOUNT = 14;
    public static final int ACTION_H5_TEST = 15;
    public static final int ACTION_INTRO = 16;
    public static final int ACTION_H5_TEST2 = 17;
    public static final int ACTION_QR_SCAN = 18;
    public static final int ACTION_ROBOT_ONLINE_HELP = 19;
    public static final int ACTION_LEARN = 20;
    public static final int ACTION_MSG_REMIND =  21;
    public static final int ACTION_INVITE = 22;
    public static final int ACTION_SUB_SETTING = 23;
    public static final int ACTION_PARTNER = 25;
    public static final int ACTION_CONTACT_PERSON = 26;
    public static final int ACTION_QUES_COMMENT = 27;
    public static final int ACTION_FLOAT_WINDOW = 28;
    public static final int ACTION_PROMOTION_AGREEMENT = 29;

    public int type = TYPE_NORMAL;
    /**
     * -1 lies outside every ACTION_ constant, all of which are 0 or more; the single-argument
     * constructor keeps it.
     */
    public int action = -1;
    public boolean isSecEnd = false;
    public String title;
    public String tip;
    public Object tag;

    /**
     * Leaves title, tip and tag null, and isSecEnd false.
     */
    public SettingItem(int type) {
        this.type = type;
    }

    public SettingItem(int type, String title, String tip, int action, boolean isSecEnd) {
        this.type = type;
        this.title = title;
        this.tip = tip;
        this.action = action;
        this.isSecEnd = isSecEnd;
    }

    /**
     * Leaves type at TYPE_NORMAL.
     */
    public SettingItem(String title, String tip, int action, boolean isSecEnd) {
        this.title = title;
        this.tip = tip;
        this.action = action;
        this.isSecEnd = isSecEnd;
    }

    /**
     * Returns this so the tag can be set in the same expression as the constructor call.
     */
    public SettingItem setTag(Object tag) {
        this.tag = tag;
        return this;
    }
}
