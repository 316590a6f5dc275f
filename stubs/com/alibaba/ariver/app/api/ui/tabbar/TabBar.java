// Stand-in for the mini-app container's tab bar (com.alibaba.ariver app api): its description and
// whether a page is one of its tabs.
package com.alibaba.ariver.app.api.ui.tabbar;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.ui.tabbar.model.TabBarModel;

public interface TabBar {
    TabBarModel getTabbarModel();

    boolean isTabPage(Page page);
}
