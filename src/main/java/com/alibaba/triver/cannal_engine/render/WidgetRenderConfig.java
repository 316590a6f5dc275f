package com.alibaba.triver.cannal_engine.render;

import com.taobao.android.weex_framework.MUSInstanceConfig;

/**
 * The engine instance config of one widget render.
 */
public class WidgetRenderConfig extends MUSInstanceConfig {
}
