// Stand-in for the Weex 2 gesture state callback (com.taobao.android.weex_framework.ui.GestureStateListener)
// that a render component hands to its engine with the event consumption mode.
package com.taobao.android.weex_framework.ui;

public interface GestureStateListener {
}
