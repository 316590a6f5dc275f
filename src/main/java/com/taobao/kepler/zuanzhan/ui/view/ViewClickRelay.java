/*
 * Click listener that routes every click to onToolbarDeleteClick on the list view fixed at create,
 * passing the clicked view along unchanged.
 */
package com.taobao.kepler.zuanzhan.ui.view;

import android.view.View;

final class ViewClickRelay implements View.OnClickListener {

    private final ZzMgrMultipleBizListView listView;

    private ViewClickRelay(ZzMgrMultipleBizListView listView) {
        this.listView = listView;
    }

    public static View.OnClickListener create(ZzMgrMultipleBizListView listView) {

        return new ViewClickRelay(listView);

    }

    @Override
    public void onClick(View v) {
        listView.onToolbarDeleteClick(v);
    }
}
