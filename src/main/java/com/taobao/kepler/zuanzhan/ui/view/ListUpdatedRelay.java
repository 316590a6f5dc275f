/*
 * Passes the UserFieldWrapper list-updated callback to onListUpdated on the list view fixed at
 * create. The callback carries no arguments, so nothing else is passed along.
 */
package com.taobao.kepler.zuanzhan.ui.view;

import com.taobao.kepler.widget.UserFieldWrapper;

final class ListUpdatedRelay implements UserFieldWrapper.OnListUpdatedListener {

    private final ZzMgrMultipleBizListView listView;

    private ListUpdatedRelay(ZzMgrMultipleBizListView listView) {
        this.listView = listView;
    }

    public static UserFieldWrapper.OnListUpdatedListener create(ZzMgrMultipleBizListView listView) {

        return new ListUpdatedRelay(listView);

    }

    @Override
    public void onListUpdated() {
        listView.onListUpdated();
    }
}
