// Stand-in for the mini-app kit's holder that puts a kit title bar (titlebar.ITitleBar) on an engine page.
package com.alibaba.triver.content;

import android.view.View;

import com.alibaba.ariver.app.api.ui.titlebar.TitleBar;

import titlebar.ITitleBar;

public class TitleBarHolder implements TitleBar {
    private final ITitleBar titleBar;

    public TitleBarHolder(ITitleBar titleBar) {
        this.titleBar = titleBar;
    }

    public ITitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public View getContent() {
        return titleBar == null ? null : titleBar.getContentView();
    }
}
