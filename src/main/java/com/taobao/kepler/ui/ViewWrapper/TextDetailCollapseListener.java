package com.taobao.kepler.ui.ViewWrapper;

import android.view.View;

/**
 * Forwards a click to the wrapper's onFavClick and passes the clicked view along, so the wrapper's
 * handler can tell which view was tapped.
 */
final class TextDetailCollapseListener implements View.OnClickListener {

    private final TextDetailWrapper wrapper;

    private TextDetailCollapseListener(TextDetailWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public static View.OnClickListener create(TextDetailWrapper header) {
        return new TextDetailCollapseListener(header);
    }

    @Override
    public void onClick(View view) {
        wrapper.onFavClick(view);
    }
}
