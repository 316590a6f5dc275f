// Stand-in for the widget (Weex 2) engine's instance type (com.taobao.android.weex_framework.MUSInstance).
package com.taobao.android.weex_framework;

public interface MUSInstance {
}
