/*
 * Adapts a MgrCampAdgHeader to an RxJava Action1, so that each item passed to call, whatever its
 * value, makes that header load.
 */
package com.taobao.kepler.ui.ViewWrapper;

/**
 * MgrCampAdgHeader 加载动作
 */
final class CampAdgHeaderLoadAction implements rx.functions.Action1{
    private final MgrCampAdgHeader header;

    private CampAdgHeaderLoadAction(MgrCampAdgHeader header) {
        this.header = header;
    }

    public static rx.functions.Action1 create(MgrCampAdgHeader header) {
        return new CampAdgHeaderLoadAction(header);
    }

    @Override
    public void call(Object o) {
        header.load();
    }
}
