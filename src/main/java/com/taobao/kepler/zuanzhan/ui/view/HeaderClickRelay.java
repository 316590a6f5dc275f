/*
 * Forwards header clicks to onHeaderClick on the held list view, passing the header wrapper, the
 * clicked position and its HeaderItem unchanged. The relay holds no state beyond the list view
 * fixed at create.
 */
package com.taobao.kepler.zuanzhan.ui.view;

import com.taobao.kepler.ui.viewwrapper.BaseListCellHeader;

final class HeaderClickRelay implements BaseListCellHeader.HeaderClickListener {

    private final ZzMgrMultipleBizListView listView;

    private HeaderClickRelay(ZzMgrMultipleBizListView listView) {
        this.listView = listView;
    }

    public static BaseListCellHeader.HeaderClickListener create(ZzMgrMultipleBizListView listView) {

        return new HeaderClickRelay(listView);

    }

    @Override
    public void onHeaderClick(BaseListCellHeader baseListCellHeader, int position, BaseListCellHeader.HeaderItem item) {
        listView.onHeaderClick(baseListCellHeader, position, item);
    }
}
