/*
 * Click listener that ignores the clicked view and calls toggle on the TextDetailWrapper given to
 * create, once for every click.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.view.View;

final class TextDetailToggleClickListener implements View.OnClickListener{
    private final TextDetailWrapper wrapper;

    private TextDetailToggleClickListener(TextDetailWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public static View.OnClickListener create(TextDetailWrapper wrapper) {
        return new TextDetailToggleClickListener(wrapper);
    }

    @Override
    public void onClick(View v) {
        wrapper.toggle();
    }
}
