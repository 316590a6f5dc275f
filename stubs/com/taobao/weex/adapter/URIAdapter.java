// Stand-in for the Weex engine's URI rewrite adapter type (com.taobao.weex.adapter.URIAdapter).
package com.taobao.weex.adapter;

public interface URIAdapter {
}
