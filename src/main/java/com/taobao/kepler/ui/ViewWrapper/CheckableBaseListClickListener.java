/*
 * Routes view clicks to CheckableBaseList.handleClick with the clicked view passed through
 * unchanged. The private constructor leaves the static create method as the only way to build one.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.view.View;

final class CheckableBaseListClickListener implements View.OnClickListener {

    private final CheckableBaseList handler;

    private CheckableBaseListClickListener(CheckableBaseList handler) {
        this.handler = handler;
    }

    public static View.OnClickListener create(CheckableBaseList handler) {
        return new CheckableBaseListClickListener(handler);
    }


    @Override
    public void onClick(View v) {
        handler.handleClick(v);
    }
}
