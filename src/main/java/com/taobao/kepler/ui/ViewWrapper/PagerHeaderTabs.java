package com.taobao.kepler.ui.ViewWrapper;

import android.view.View;

/**
 * The tab row a MgrPagerFrame shows above its pager: the frame adds its view to the header and
 * moves the selected tab when a page is selected.
 */
public interface PagerHeaderTabs {
    View getView();

    void changeTabIndex(int index);
}
