/*
 * Runnable that calls refreshList on the list view captured at create, so a list refresh can be
 * handed to anything that accepts a Runnable.
 */
package com.taobao.kepler.zuanzhan.ui.view;

final class RunRelay implements Runnable {

    private final ZzMgrMultipleBizListView listView;

    private RunRelay(ZzMgrMultipleBizListView listView) {
        this.listView = listView;
    }

    public static Runnable create(ZzMgrMultipleBizListView listView) {

        return new RunRelay(listView);

    }

    @Override
    public void run() {
        listView.refreshList();
    }
}
