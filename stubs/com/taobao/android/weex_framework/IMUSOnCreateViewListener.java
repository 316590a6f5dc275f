// Stand-in for the Weex 2 engine's view-created callback (com.taobao.android.weex_framework.IMUSOnCreateViewListener).
package com.taobao.android.weex_framework;

import android.view.View;
import android.view.ViewGroup;

public interface IMUSOnCreateViewListener {
    void onViewCreated(ViewGroup container, View view);
}
