/*
 * With the keyboard shown, the input gets no bottom padding. Otherwise it gets the navigation
 * bar's inset.
 */
package com.taobao.kepler2.kpchat.chatview

/** 输入框的底部留白：键盘弹起时窗口已让出键盘，不再加导航栏高度。 */
internal object InsetsHelper {
    fun bottomPaddingForInput(navigationBarBottom: Int, imeVisible: Boolean): Int =
        if (imeVisible) 0 else navigationBarBottom
}
