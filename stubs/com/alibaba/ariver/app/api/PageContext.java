// Stand-in for the mini-app engine's page context (com.alibaba.ariver.app.api.PageContext).
package com.alibaba.ariver.app.api;

import android.app.Activity;

import com.alibaba.ariver.app.api.ui.ErrorView;
import com.alibaba.ariver.app.api.ui.titlebar.TitleBar;

public interface PageContext {
    Activity getActivity();

    ErrorView getErrorView();

    default TitleBar getTitleBar() {
        return null;
    }
}
