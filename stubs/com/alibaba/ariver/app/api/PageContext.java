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

    /** Makes the title bar see-through over the page (no title bar drawn by the engine here). */
    default void applyTransparentTitle(boolean transparent) {
    }

    /** The view container the page is shown in; none without the engine. */
    default com.alibaba.ariver.app.api.ui.PageContainer getPageContainer() {
        return null;
    }
}
