package com.alibaba.triver.cannal_engine.widgetInfo;

import com.alibaba.fastjson.JSONArray;

/** Result of a widget info request: the widget list, or an error code, message and body. */
public interface WidgetInfoCallback {
    void onSuccess(JSONArray data);

    void onFailure(String errorCode, String errorMsg, String result);
}
