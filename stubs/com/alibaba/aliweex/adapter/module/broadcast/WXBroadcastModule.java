// Stand-in for the Weex adapter's broadcast module (com.alibaba.aliweex.adapter.module.broadcast.WXBroadcastModule): registered by name; no JS engine calls it.
package com.alibaba.aliweex.adapter.module.broadcast;

import com.taobao.weex.common.WXModule;

public class WXBroadcastModule extends WXModule {
}
