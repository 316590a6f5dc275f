/*
 * Forwards bubble-menu item clicks to onBubbleMenuItemClick on the held list view, passing the
 * position and both views unchanged. The target list view is fixed when create builds the relay.
 */
package com.taobao.kepler.zuanzhan.ui.view;

import android.view.View;

import com.taobao.kepler.ui.viewwrapper.BubbleMenu;

final class BubbleMenuRelay implements BubbleMenu.OnItemClickListener {

    private final ZzMgrMultipleBizListView listView;

    private BubbleMenuRelay(ZzMgrMultipleBizListView listView) {
        this.listView = listView;
    }

    public static BubbleMenu.OnItemClickListener create(ZzMgrMultipleBizListView listView) {

        return new BubbleMenuRelay(listView);

    }

    @Override
    public void onItemClick(int position, View item, View id) {
        listView.onBubbleMenuItemClick(position, item, id);
    }
}
