// Stand-in for the widget (Weex 2) engine's JS callback (com.taobao.android.weex_framework.bridge.MUSCallback).
package com.taobao.android.weex_framework.bridge;

public interface MUSCallback {
    void invoke(Object... args);
}
