/*
 * RxJava Action1 that casts each emitted object to TimeSelectEvent and forwards it to onTimedEvent
 * on the held list view. Objects of any other type throw ClassCastException at the cast.
 */
package com.taobao.kepler.zuanzhan.ui.view;

import com.taobao.kepler.zuanzhan.event.TimeSelectEvent;

import rx.functions.Action1;

final class SelectionEventAction implements Action1 {

    private final ZzMgrMultipleBizListView listView;

    private SelectionEventAction(ZzMgrMultipleBizListView listView) {
        this.listView = listView;
    }

    public static Action1 create(ZzMgrMultipleBizListView listView) {

        return new SelectionEventAction(listView);

    }

    @Override
    public void call(Object object1) {
        listView.onTimedEvent((TimeSelectEvent) object1);
    }
}
