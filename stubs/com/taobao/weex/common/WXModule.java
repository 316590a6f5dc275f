// Stand-in for the Weex engine's module base (com.taobao.weex.common.WXModule): the instance the module serves.
package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

public abstract class WXModule {
    public WXSDKInstance mWXSDKInstance;
}
