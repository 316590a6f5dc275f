// Stand-in for the pop-layer SDK's prefetch context (com.taobao.tbpoplayer.nativerender.info.PreFetchContext):
// the value type of PreFetchStore's map; no caller reads a member.
package com.taobao.tbpoplayer.nativerender.info;

public class PreFetchContext {
}
