/*
 * Runnable whose run calls notifyMenuShown on the held CheckableBaseList, so that call can be
 * handed to anything that accepts a Runnable. Built through create.
 */
package com.taobao.kepler.ui.ViewWrapper;

final class CheckableListRunnable implements Runnable{

    private final CheckableBaseList list;

    private CheckableListRunnable(CheckableBaseList list) {
        this.list = list;
    }

    public static Runnable create(CheckableBaseList list){
        return new CheckableListRunnable(list);
    }
    @Override
    public void run() {
        list.notifyMenuShown();
    }
}
