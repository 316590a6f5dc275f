package com.taobao.kepler.ui.ViewWrapper;

import android.view.View;

/**
 * Turns any click on the view it is attached to into a call to openLecturerInfo on the wrapper;
 * the clicked view itself is ignored.
 */
final class TextDetailClickListener implements View.OnClickListener {

    private final TextDetailWrapper wrapper;

    private TextDetailClickListener(TextDetailWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public static View.OnClickListener create(TextDetailWrapper header) {
        return new TextDetailClickListener(header);
    }

    @Override
    public void onClick(View view) {
        wrapper.openLecturerInfo();
    }
}
