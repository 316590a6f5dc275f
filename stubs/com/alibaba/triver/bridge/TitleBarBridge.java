// Stand-in for the mini-app kit's title-bar bridge (com.alibaba.triver.bridge.TitleBarBridge): shows
// or hides the page's title bar view.
package com.alibaba.triver.bridge;

import android.view.View;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.ui.titlebar.TitleBar;

public class TitleBarBridge {

    public void showNavigatorBar(String animationType, String animation, Page page) {
        setVisibility(page, View.VISIBLE);
    }

    public void hideNavigatorBar(String animationType, String animation, Page page) {
        setVisibility(page, View.GONE);
    }

    private static void setVisibility(Page page, int visibility) {
        if (page == null || page.getPageContext() == null) {
            return;
        }
        TitleBar titleBar = page.getPageContext().getTitleBar();
        if (titleBar != null && titleBar.getContent() != null) {
            titleBar.getContent().setVisibility(visibility);
        }
    }
}
