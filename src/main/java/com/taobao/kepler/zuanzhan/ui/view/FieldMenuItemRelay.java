/*
 * Forwards bubble-menu item clicks to onFieldMenuItemClick on the held list view, passing the
 * position and both views unchanged. Each relay serves the one list view given to create.
 */
package com.taobao.kepler.zuanzhan.ui.view;

import android.view.View;

import com.taobao.kepler.ui.viewwrapper.BubbleMenu;

final class FieldMenuItemRelay implements BubbleMenu.OnItemClickListener {

    private final ZzMgrMultipleBizListView listView;

    private FieldMenuItemRelay(ZzMgrMultipleBizListView listView) {
        this.listView = listView;
    }

    public static BubbleMenu.OnItemClickListener create(ZzMgrMultipleBizListView listView) {

        return new FieldMenuItemRelay(listView);

    }

    @Override
    public void onItemClick(int position, View item, View id) {
        listView.onFieldMenuItemClick(position, item, id);
    }
}
