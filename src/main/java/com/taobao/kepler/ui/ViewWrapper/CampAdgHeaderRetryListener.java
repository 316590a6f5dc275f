/*
 * Adapts a header into an RxJava Action1 that ignores each emitted value and calls openReport on
 * the header given to create.
 */
package com.taobao.kepler.ui.ViewWrapper;

import rx.functions.Action1;

final class CampAdgHeaderRetryListener implements Action1 {

    private final MgrCampAdgHeader header;

    private CampAdgHeaderRetryListener(MgrCampAdgHeader header) {
        this.header = header;
    }

    public static Action1 create(MgrCampAdgHeader header) {
        return new CampAdgHeaderRetryListener(header);
    }

    @Override
    public void call(Object o) {
        header.openReport();
    }
}
