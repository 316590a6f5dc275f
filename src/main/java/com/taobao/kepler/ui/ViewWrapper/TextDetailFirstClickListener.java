package com.taobao.kepler.ui.ViewWrapper;

import android.view.View;

/**
 * Forwards a click to the wrapper's onShareClick and hands over the clicked view; create returns
 * it typed only as a plain click listener.
 */
final class TextDetailFirstClickListener implements View.OnClickListener {

    private final TextDetailWrapper wrapper;

    private TextDetailFirstClickListener(TextDetailWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public static View.OnClickListener create(TextDetailWrapper header) {
        return new TextDetailFirstClickListener(header);
    }

    @Override
    public void onClick(View view) {
        wrapper.onShareClick(view);
    }
}
