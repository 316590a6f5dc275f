// Stand-in for the mini-app engine's page error view (com.alibaba.ariver.app.api.ui.ErrorView).
package com.alibaba.ariver.app.api.ui;

import com.alibaba.ariver.app.api.Page;

public interface ErrorView {
    void showErrorView(Page page, String errorCode, int errorType, String title, String message);
}
