package com.taobao.kepler.zuanzhan.ui.view;

import com.taobao.kepler.zuanzhan.c.PriceEvent;

import rx.functions.Action1;

final class PriceEventAction implements Action1 {

    private final ZzMgrMultipleBizListView listView;

    private PriceEventAction(ZzMgrMultipleBizListView listView) {
        this.listView = listView;
    }

    public static Action1 create(ZzMgrMultipleBizListView listView) {

        return new PriceEventAction(listView);

    }

    @Override
    public void call(Object object1) {
        listView.onPriceEvent((PriceEvent) object1);
    }
}
