package com.taobao.kepler.ui.ViewWrapper;

import android.view.View;

/**
 * Forwards a click to the wrapper's onLikeClick and passes the clicked view along; the wrapper is
 * fixed at creation and held for the listener's life.
 */
final class TextDetailSecondClickListener implements View.OnClickListener {

    private final TextDetailWrapper wrapper;

    private TextDetailSecondClickListener(TextDetailWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public static View.OnClickListener create(TextDetailWrapper header) {
        return new TextDetailSecondClickListener(header);
    }

    @Override
    public void onClick(View view) {
        wrapper.onLikeClick(view);
    }
}
