package com.taobao.kepler.ui.viewwrapper;

import android.view.View;

final class CheckableBaseListClickListener implements View.OnClickListener {

    private final CheckableBaseListHandler handler;

    private CheckableBaseListClickListener(CheckableBaseListHandler handler) {
        this.handler = handler;
    }

    public static View.OnClickListener create(CheckableBaseListHandler handler) {
        return new CheckableBaseListClickListener(handler);
    }


    @Override
    public void onClick(View v) {
        handler.handleClick(v);
    }
}
