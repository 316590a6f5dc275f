package com.alibaba.triver.cannal_engine.render;

import com.alibaba.ariver.engine.api.Render;
import com.taobao.android.weex_framework.MUSInstanceConfig;

import java.util.Map;

/**
 * The engine instance config of one widget render.
 */
public class WidgetRenderConfig extends MUSInstanceConfig {
    private final Render render;
    private Map widgetOrangeConfig;

    public WidgetRenderConfig(Render render) {
        this.render = render;
    }

    public Render getRender() {
        return render;
    }

    /** Engine switches the widget's config gives this render (e.g. DOM event bubbling). */
    public void setWidgetOrangeConfig(Map widgetOrangeConfig) {
        this.widgetOrangeConfig = widgetOrangeConfig;
    }

    public Map getWidgetOrangeConfig() {
        return widgetOrangeConfig;
    }
}
