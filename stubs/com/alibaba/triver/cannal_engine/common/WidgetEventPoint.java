// Stand-in for the widget engine's event extension point (com.alibaba.triver.cannal_engine.common.WidgetEventPoint).
package com.alibaba.triver.cannal_engine.common;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.api.extension.Extension;

public interface WidgetEventPoint extends Extension {
    void onException(App app, String type, String errorCode, String errorMsg);

    void onViewConfigChanged(App app, com.alibaba.triver.cannal_engine.TRWidgetInstance.ViewConfig viewConfig);

    void onAttach(App app, com.alibaba.fastjson.JSONObject params);

    void onDetach(App app, com.alibaba.fastjson.JSONObject params);

    void onVisibilityChanged(App app, int visibility);
}
