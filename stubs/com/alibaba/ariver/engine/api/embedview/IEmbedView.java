// Stand-in for the mini-app container's embedded native view contract (com.alibaba.ariver.engine.api.embedview.IEmbedView).
package com.alibaba.ariver.engine.api.embedview;

public interface IEmbedView {
    void onWebViewResume();

    void onWebViewPause();
}
