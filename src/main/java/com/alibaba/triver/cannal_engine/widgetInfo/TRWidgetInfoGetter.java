package com.alibaba.triver.cannal_engine.widgetInfo;

import com.alibaba.fastjson.JSONObject;

/** Fetches the aggregated info of widgets (optionally preloading their packages). */
public interface TRWidgetInfoGetter {
    void request(JSONObject extMap, Boolean isPreload, WidgetInfoCallback callback);

    void request(JSONObject extMap, WidgetInfoCallback callback);
}
