// Stand-in for the mini-app kit's analyzer-tools proxy (com.alibaba.triver.kit.api.proxy.IGarberoToolsProxy);
// its implementation is the project's GarberoToolsProxyImpl.
package com.alibaba.triver.kit.api.proxy;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;

import java.util.HashMap;

@DefaultImpl("com.alibaba.triver.tools.GarberoToolsProxyImpl")
public interface IGarberoToolsProxy extends Proxiable {
    boolean isToolsOpen();

    void saveAnalyzerToolsAppInfo(Context context, HashMap app);

    void setToolsOpen(boolean isOpen);

    void showFloatView(Context context, ViewGroup contentView, String currentApp);

    void startAnalyzerTools(Context context, String currentApp);

    void stopAnalyzerTools();
}
