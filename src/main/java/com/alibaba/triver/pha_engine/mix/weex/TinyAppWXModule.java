package com.alibaba.triver.pha_engine.mix.weex;

import com.taobao.weex.common.WXModule;

/**
 * The "TinyApp" weex module a mixed-engine app registers for its weex pages; the render of the page
 * it serves is on its instance (weex.WeexRenderBridge).
 */
public class TinyAppWXModule extends WXModule {
}
