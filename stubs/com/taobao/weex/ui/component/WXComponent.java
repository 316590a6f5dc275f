// Stand-in for the Weex engine's component (com.taobao.weex.ui.component.WXComponent): a node of a page with
// its instance, parent and events; the engine stand-in renders no page, so no host view is made.
package com.taobao.weex.ui.component;

import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;

import java.util.LinkedHashSet;
import java.util.Set;

public class WXComponent<T extends View> {
    private final WXSDKInstance mInstance;
    private final WXDomObject mDomObj;
    private final WXVContainer mParent;
    private final Set<String> mEvents = new LinkedHashSet<>();

    public WXComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        mInstance = instance;
        mDomObj = dom;
        mParent = parent;
    }

    public WXVContainer getParent() {
        return mParent;
    }

    public String getInstanceId() {
        return mInstance == null ? null : mInstance.getInstanceId();
    }

    public void addEvent(String type) {
        mEvents.add(type);
    }

    protected void onHostViewInitialized(T host) {
    }

    public void onActivityDestroy() {
    }
}
