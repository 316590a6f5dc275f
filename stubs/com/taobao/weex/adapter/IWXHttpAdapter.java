// Stand-in for the Weex engine's network adapter type (com.taobao.weex.adapter.IWXHttpAdapter); the engine stand-in sends nothing through it.
package com.taobao.weex.adapter;

public interface IWXHttpAdapter {
}
