// Stand-in for the Weex engine's render listener (com.taobao.weex.IWXRenderListener): what an instance tells
// its host as it renders. No JS engine renders here, so no instance calls it.
package com.taobao.weex;

import android.view.View;

public interface IWXRenderListener {
    void onViewCreated(WXSDKInstance instance, View view);

    void onRenderSuccess(WXSDKInstance instance, int width, int height);

    void onRefreshSuccess(WXSDKInstance instance, int width, int height);

    void onException(WXSDKInstance instance, String errCode, String msg);
}
