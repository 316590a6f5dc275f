/*
 * Wraps a MgrCampAdgHeader as an RxJava Action1 whose call ignores the object it receives and asks
 * the header to refresh each time it runs.
 */
package com.taobao.kepler.ui.ViewWrapper;

/**
 * MgrCampAdgHeader 刷新动作
 */
final class CampAdgHeaderRefreshAction implements rx.functions.Action1{
    private final MgrCampAdgHeader header;

    private CampAdgHeaderRefreshAction(MgrCampAdgHeader header) {
        this.header = header;
    }

    public static rx.functions.Action1 create(MgrCampAdgHeader header) {
        return new CampAdgHeaderRefreshAction(header);
    }

    @Override
    public void call(Object o) {
        header.refresh();
    }
}
