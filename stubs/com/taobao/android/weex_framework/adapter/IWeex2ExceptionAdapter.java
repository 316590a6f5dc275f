// Stand-in for the Weex 2 engine's exception reporting adapter (com.taobao.android.weex_framework.adapter.IWeex2ExceptionAdapter).
package com.taobao.android.weex_framework.adapter;

public interface IWeex2ExceptionAdapter {
    void reportExceptionInnerInfo(int code, String type, String errorCode, String reason, int instanceId);
}
