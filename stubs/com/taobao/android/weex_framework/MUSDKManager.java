// Stand-in for the Weex 2 engine's SDK manager (com.taobao.android.weex_framework.MUSDKManager): the adapters the host sets.
package com.taobao.android.weex_framework;

import com.taobao.android.weex_framework.adapter.IWeex2ExceptionAdapter;

public class MUSDKManager {
    private static final MUSDKManager INSTANCE = new MUSDKManager();

    private volatile IWeex2ExceptionAdapter exceptionAdapter;

    public static MUSDKManager getInstance() {
        return INSTANCE;
    }

    public IWeex2ExceptionAdapter getExceptionAdapter() {
        return exceptionAdapter;
    }

    public void setExceptionAdapter(IWeex2ExceptionAdapter adapter) {
        this.exceptionAdapter = adapter;
    }
}
