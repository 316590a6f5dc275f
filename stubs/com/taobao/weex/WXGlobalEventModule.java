// Stand-in for the Weex engine's global event module (com.taobao.weex.WXGlobalEventModule): registered by name; no JS engine calls it.
package com.taobao.weex;

import com.taobao.weex.common.WXModule;

public class WXGlobalEventModule extends WXModule {
}
