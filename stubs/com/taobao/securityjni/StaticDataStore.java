// Stand-in for the security JNI SDK's key store (com.taobao.securityjni.StaticDataStore): holds no keys,
// so getAppKey gives null and callers use their own fallback.
package com.taobao.securityjni;

import android.content.Context;

import com.taobao.securityjni.tools.DataContext;

public class StaticDataStore {
    public StaticDataStore(Context context) {
    }

    public String getAppKey(DataContext context) {
        return null;
    }
}
