/*
 * Binds a click to one specific ZzMgrFilter. Each click calls onFilterClick on the list view with
 * the filter captured at create and the clicked view, so one handler can tell several filters
 * apart.
 */
package com.taobao.kepler.zuanzhan.ui.view;

import android.view.View;

import com.taobao.kepler.zuanzhan.ui.view.viewwrapper.ZzMgrFilter;

final class FilterClickRelay implements View.OnClickListener {

    private final ZzMgrMultipleBizListView listView;
    private final ZzMgrFilter filter;

    private FilterClickRelay(ZzMgrMultipleBizListView listView, ZzMgrFilter filter) {
        this.listView = listView;
        this.filter = filter;
    }

    public static View.OnClickListener create(ZzMgrMultipleBizListView listView, ZzMgrFilter filter) {

        return new FilterClickRelay(listView, filter);

    }

    @Override
    public void onClick(View v) {
        listView.onFilterClick(filter, v);
    }
}
