// Stand-in for the Weex engine's scroller component (com.taobao.weex.ui.component.WXScroller); with no
// rendered page it has no inner scroll view.
package com.taobao.weex.ui.component;

import android.view.ViewGroup;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;

public class WXScroller extends WXVContainer<ViewGroup> {
    private ViewGroup mInnerView;

    public WXScroller(WXSDKInstance instance, WXDomObject node, WXVContainer parent) {
        super(instance, node, parent);
    }

    public WXScroller(WXSDKInstance instance, WXDomObject node, WXVContainer parent, String instanceId, boolean isLazy) {
        super(instance, node, parent);
    }

    public ViewGroup getInnerView() {
        return mInnerView;
    }
}
