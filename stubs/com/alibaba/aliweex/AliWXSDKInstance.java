// Stand-in for the Weex wrapper's instance (com.alibaba.aliweex.AliWXSDKInstance): a WXSDKInstance that
// carries extra objects by key.
package com.alibaba.aliweex;

import android.content.Context;

import com.taobao.weex.WXSDKInstance;

import java.util.concurrent.ConcurrentHashMap;

public class AliWXSDKInstance extends WXSDKInstance {
    private final ConcurrentHashMap<String, Object> extras = new ConcurrentHashMap<>();

    public AliWXSDKInstance(Context context) {
        super(context);
    }

    /** An instance with a name for the page it serves (kept as the extra "bundleName"). */
    public AliWXSDKInstance(Context context, String bundleName) {
        super(context);
        putExtra("bundleName", bundleName);
    }

    public Object getExtra(String key) {
        return extras.get(key);
    }

    public void putExtra(String key, Object value) {
        if (value == null) {
            extras.remove(key);
        } else {
            extras.put(key, value);
        }
    }

    public void removeExtra(String key) {
        extras.remove(key);
    }
}
