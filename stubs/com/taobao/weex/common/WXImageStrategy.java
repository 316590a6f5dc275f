// Stand-in for the weex engine's image load options (com.taobao.weex.common.WXImageStrategy); the app's
// loader reads none of them.
package com.taobao.weex.common;

public class WXImageStrategy {
}
