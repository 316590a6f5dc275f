// Stand-in for the Weex 2 engine's global switches (com.taobao.android.weex_framework.MUSEngine): no JS binding plugin is loaded.
package com.taobao.android.weex_framework;

public class MUSEngine {
    public static boolean hasJSBindingPlugin(String name) {
        return false;
    }
}
