/*
 * Row model for a settings list: type picks the display style, and action holds one of the ACTION_
 * codes. The constructors fill in title, content, icon and the section-end flag, and setTag
 * attaches an extra parameter in chained form.
 */
package com.taobao.kepler.ui.model;

public class SettingBlock {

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
    /**
     * No constant takes 15, and ACTION_H5_TEST2 uses 17 although it is declared last, so the codes
     * are not contiguous.
     */
    public static final int ACTION_INTRO = 16;
    public static final int ACTION_QR_SCAN = 18;
    public static final int ACTION_ROBOT_ONLINE_HELP = 19;
    public static final int ACTION_LEARN = 20;
    public static final int ACTION_MSG_REMIND = 21;
    public static final int ACTION_INVITE = 22;
    public static final int ACTION_SUB_SETTING = 23;
    public static final int ACTION_BONUS_RECORDS = 24;
    public static final int ACTION_PARTNER = 25;
    public static final int ACTION_CONTACT_PERSON = 26;
    public static final int ACTION_QUES_COMMENT = 27;
    public static final int ACTION_FLOAT_WINDOW = 28;
    public static final int ACTION_PROMOTION_AGREEMENT = 29; //推广协议
    public static final int ACTION_CLEANUSER = 30;
    public static final int ACTION_H5_TEST2 = 17; //h5 test

    public static final int TYPE_ACCOUNT = 0;
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_QR = 2;
    public static final int TYPE_SEPERATOR = 3;
    public static final int TYPE_CHARGE = 4;
    public static final int TYPE_VER = 5;
    /**
     * TYPE_COUNT is one past the last type code, covering the six styles 0 to 5.
     */
    public static final int TYPE_COUNT = 6;

    public int type = TYPE_NORMAL;		//对应显示样式
    public String title;
    public String content;
    /**
     * null means no left icon; only the five-argument constructor sets it.
     */
    public Integer drawableId = null;		//对应cell左侧图标
    public Object tag;						//可传递一些参数
    public boolean isSecEnd = false;

    /**
     * -1 means no action, which is what the type-only constructor leaves.
     */
    public int action = -1;

    public SettingBlock(String title, String content, int action, boolean isSecEnd, Integer drawableId) {
        this.title = title;
        this.content = content;
        this.action = action;
        this.isSecEnd = isSecEnd;
        this.drawableId = drawableId;
    }

    /**
     * Keeps the type at TYPE_NORMAL and leaves drawableId null.
     */
    public SettingBlock(String title, String content, int action, boolean isSecEnd) {
        this.title = title;
        this.content = content;
        this.action = action;
        this.isSecEnd = isSecEnd;
    }

    public SettingBlock(int type, String title, String content, int action, boolean isSecEnd) {
        this.type = type;
        this.title = title;
        this.content = content;
        this.action = action;
        this.isSecEnd = isSecEnd;
    }

    /**
     * Builds a row with only a style, e.g. TYPE_SEPERATOR, leaving title and content null and
     * action at -1.
     */
    public SettingBlock(int type) {
        this.type = type;
    }

    /**
     * Returns this so it can be chained onto a constructor, e.g. new SettingBlock(t, c, a,
     * false).setTag(x).
     */
    public SettingBlock setTag(Object t) {
        tag = t;
        return this;
    }

}
