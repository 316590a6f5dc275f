/*
 * Passes CheckableBaseList item clicks to onListItemClick on the held list view, with the
 * AdapterView, position and BaseListCell unchanged. Instances come only from create, since the
 * constructor is private, and each keeps a single final reference.
 */
package com.taobao.kepler.zuanzhan.ui.view;

import android.widget.AdapterView;

import com.taobao.kepler.ui.viewwrapper.BaseListCell;
import com.taobao.kepler.ui.ViewWrapper.CheckableBaseList;

final class ListItemClickRelay implements CheckableBaseList.OnItemClickListener {

    private final ZzMgrMultipleBizListView listView;

    private ListItemClickRelay(ZzMgrMultipleBizListView listView) {
        this.listView = listView;
    }

    public static CheckableBaseList.OnItemClickListener create(ZzMgrMultipleBizListView listView) {

        return new ListItemClickRelay(listView);

    }

    @Override
    public void onItemClick(AdapterView parent, int position, BaseListCell item) {
        listView.onListItemClick(parent, position, item);
    }
}
