/*
 * RxJava Action1 that casts each emitted object to AdzoneDTOPriceEvent and hands it to
 * onPriceEvent on the held list view. An object of any other type fails the cast with
 * ClassCastException.
 */
package com.taobao.kepler.zuanzhan.ui.view;

import com.taobao.kepler.zuanzhan.event.AdzoneDTOPriceEvent;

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
        listView.onPriceEvent((AdzoneDTOPriceEvent) object1);
    }
}
