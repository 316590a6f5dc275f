// Stand-in for the Weex engine's DOM node (com.taobao.weex.dom.WXDomObject); the engine stand-in builds no DOM.
package com.taobao.weex.dom;

public class WXDomObject {
}
