// Stand-in for the widget engine's base of platform views hosted in a Weex 2 page
// (io.unicorn.plugin.platform.WeexPlatformView). The engine makes the view, attaches it to its component
// holder and calls onCreated; bound props go to the view's @WXComponentProp setters; events go to the instance the
// holder belongs to.
package io.unicorn.plugin.platform;

import android.content.Context;
import android.view.View;

import com.taobao.android.weex_framework.MUSDKInstance;
import com.taobao.android.weex_framework.platform.SimpleComponentHolder;

import com.taobao.android.weex_framework.platform.WXComponentProp;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import host.PlatformViewHost;

public abstract class WeexPlatformView {
    private final Context context;
    private final int platformViewId;
    private SimpleComponentHolder holder;
    private PlatformViewHost host;

    public WeexPlatformView(Context context, int platformViewId) {
        this.context = context;
        this.platformViewId = platformViewId;
    }

    public Context getContext() {
        return context;
    }

    public int getPlatformViewId() {
        return platformViewId;
    }

    public void attach(SimpleComponentHolder holder, PlatformViewHost host) {
        this.holder = holder;
        this.host = host;
    }

    public MUSDKInstance getMUSInstance() {
        return holder == null ? null : holder.getInstance();
    }

    public void onCreated() {
    }

    public void onUpdateAttrs(Map<String, String> attrs) {
    }

    public abstract View getView();

    /** Hands each final prop to the public setter marked with its name. */
    public void bindData(HashMap<String, String> beginProps, HashMap<String, String> finalProps, HashSet<String> removeProps) {
        if (finalProps == null) {
            return;
        }
        for (Method method : getClass().getMethods()) {
            WXComponentProp prop = method.getAnnotation(WXComponentProp.class);
            if (prop != null && finalProps.containsKey(prop.name()) && method.getParameterTypes().length == 1
                    && method.getParameterTypes()[0] == String.class) {
                try {
                    method.invoke(this, finalProps.get(prop.name()));
                } catch (ReflectiveOperationException e) {
                    android.util.Log.e("WeexPlatformView", "prop " + prop.name() + " failed", e);
                }
            }
        }
    }

    public void dispose() {
        holder = null;
        host = null;
    }

    /** Sends the event to the instance the view belongs to; false when the view is not attached. */
    public boolean fireEvent(String eventName, Object params) {
        MUSDKInstance instance = getMUSInstance();
        if (instance == null) {
            return false;
        }
        instance.fireEventOnNode(platformViewId, eventName, params, false);
        return true;
    }
}
