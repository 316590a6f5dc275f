/*
 * Four visual kinds of dialog button, from normal to disabled.
 */
package com.taobao.kepler.ui.view.dialog;

public enum TBButtonType {

    /**
     * 正常按钮
     */
    NORMAL,

    /**
     * 次级按钮
     */
    SECONDARY,

    /**
     * 警告按钮
     */

    ALERT,

    /**
     * 禁用按钮
     */
    DISABLED
}
