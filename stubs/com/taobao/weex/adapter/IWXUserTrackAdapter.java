// Stand-in for the Weex engine's analytics adapter type (com.taobao.weex.adapter.IWXUserTrackAdapter).
package com.taobao.weex.adapter;

public interface IWXUserTrackAdapter {
}
