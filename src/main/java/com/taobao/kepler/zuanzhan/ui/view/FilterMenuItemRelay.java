/*
 * Forwards bubble-menu item clicks to onFilterMenuItemClick and adds the ZzMgrFilter captured at
 * create, so the list view knows which filter's menu produced the position. Both references are
 * final and are set once in the private constructor.
 */
package com.taobao.kepler.zuanzhan.ui.view;

import android.view.View;

import com.taobao.kepler.ui.viewwrapper.BubbleMenu;
import com.taobao.kepler.zuanzhan.ui.view.viewwrapper.ZzMgrFilter;

final class FilterMenuItemRelay implements BubbleMenu.OnItemClickListener {

    private final ZzMgrMultipleBizListView listView;
    private final ZzMgrFilter filter;

    private FilterMenuItemRelay(ZzMgrMultipleBizListView listView, ZzMgrFilter filter) {
        this.listView = listView;
        this.filter = filter;
    }

    public static BubbleMenu.OnItemClickListener create(ZzMgrMultipleBizListView listView, ZzMgrFilter filter) {

        return new FilterMenuItemRelay(listView, filter);

    }

    @Override
    public void onItemClick(int position, View item, View id) {
        listView.onFilterMenuItemClick(filter, position, item, id);
    }
}
