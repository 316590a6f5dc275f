// Stand-in for the security guard's newer "open" SDK entry (com.alibaba.wireless.security.open.SecurityGuardManager):
// the app uses the older com.taobao.wireless.security.sdk entry, so this one is present but never set up
// (it holds no initializer).
package com.alibaba.wireless.security.open;

import com.alibaba.wireless.security.open.initialize.IInitializeComponent;

public class SecurityGuardManager {
    // obfuscated static field that probes read to see that the SDK is present
    public static int i;
    private static IInitializeComponent initializer;
}
