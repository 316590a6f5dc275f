/*
 * RxJava Action1 that casts each emitted object to AppEvents.AdgroupNameChangedEvent and passes it
 * to onRenameAdgroupEvent on the held list view. An object of another type throws
 * ClassCastException at the cast.
 */
package com.taobao.kepler.zuanzhan.ui.view;

import com.taobao.kepler.event.AppEvents;

import rx.functions.Action1;

final class RenameAdgroupEventAction implements Action1 {

    private final ZzMgrMultipleBizListView listView;

    private RenameAdgroupEventAction(ZzMgrMultipleBizListView listView) {
        this.listView = listView;
    }

    public static Action1 create(ZzMgrMultipleBizListView listView) {

        return new RenameAdgroupEventAction(listView);

    }

    @Override
    public void call(Object object1) {
        listView.onRenameAdgroupEvent((AppEvents.AdgroupNameChangedEvent) object1);
    }
}
