// Stand-in for an obfuscated platform SDK start hook (com.taobao.tao.b): plain, does nothing.
package com.taobao.tao;

import android.app.Application;

public class b {
    public static void init(Application application, ClassLoader classLoader) {
    }
}
