// Stand-in for the mini-app engine's view size source (com.alibaba.ariver.app.api.ui.ViewSpecProvider).
package com.alibaba.ariver.app.api.ui;

public interface ViewSpecProvider {
    int getTitleBarRawHeight();

    int getTabBarHeightSpec();
}
