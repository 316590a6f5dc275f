// Stand-in for the weex engine's image quality setting (com.taobao.weex.dom.WXImageQuality); the app's
// loader reads none of its values.
package com.taobao.weex.dom;

public enum WXImageQuality {
}
