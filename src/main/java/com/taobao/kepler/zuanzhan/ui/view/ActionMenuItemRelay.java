/*
 * Forwards bubble-menu item clicks to onActionMenuItemClick on the list view fixed at create,
 * passing the position and both views unchanged. The private constructor means instances come only
 * from create.
 */
package com.taobao.kepler.zuanzhan.ui.view;

import android.view.View;

import com.taobao.kepler.ui.viewwrapper.BubbleMenu;

final class ActionMenuItemRelay implements BubbleMenu.OnItemClickListener {

    private final ZzMgrMultipleBizListView listView;

    private ActionMenuItemRelay(ZzMgrMultipleBizListView listView) {
        this.listView = listView;
    }

    public static BubbleMenu.OnItemClickListener create(ZzMgrMultipleBizListView listView) {

        return new ActionMenuItemRelay(listView);

    }

    @Override
    public void onItemClick(int position, View item, View id) {
        listView.onActionMenuItemClick(position, item, id);
    }
}
