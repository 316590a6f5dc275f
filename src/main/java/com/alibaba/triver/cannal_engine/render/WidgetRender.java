package com.alibaba.triver.cannal_engine.render;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.cannal_engine.TRWidgetInstance;

/**
 * What a widget instance tells the render of its page: size, attach state, visibility and config events.
 */
public interface WidgetRender {
    void onViewConfigChanged(TRWidgetInstance.ViewConfig viewConfig);

    void onAttach(JSONObject params);

    void onDetach(JSONObject params);

    void onVisibilityChanged(int visibility);

    void fireConfigEvent(String event, Object param);
}
