/*
 * Routes bridge calls whose method name contains "nbcomponent" to the RenderSender registered
 * under the message's data.element key. It forwards the data object and the method name's last
 * dotted segment. Any exception, such as a missing data object or element, is logged and dropped.
 */
package com.alibaba.garbero.cannal_engine.platformview.core;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

import app.render.bridge.RenderSender;

public class EmbedMessageRouter extends MessageRouter {

    @Override
    public Boolean shouldDelegate(String methodName, JSONObject param) {
        return !TextUtils.isEmpty(methodName) && methodName.contains("nbcomponent");
    }

    @Override
    public void dispatchMessage(String methodName, JSONObject param) {
        try {
            JSONObject data = param.getJSONObject("data");
            String element = data.getString("element");
            RenderSender delegate = getDelegate(element);
            if (delegate != null) {
                // Forward only the last segment of the dotted method name
                String[] methods = methodName.split("\\.");
                int len = methods.length;
                // For example "x.nbcomponent.play" sends "play". A name of only dots splits to an
                // empty array, so the full name is sent instead.
                delegate.sendToRender(len > 0 ? methods[len - 1] : methodName, data);
            }
        } catch (Exception e) {
            RVLogger.e("TRWidgetEmbedViewManager", e.getMessage());
        }
    }
}
