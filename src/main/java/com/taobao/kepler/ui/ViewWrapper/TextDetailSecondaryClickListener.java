/*
 * Click listener that passes the clicked view to onSecondaryClick of the TextDetailWrapper
 * supplied to create, once per click.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.view.View;

final class TextDetailSecondaryClickListener implements View.OnClickListener{
    private final TextDetailWrapper wrapper;

    private TextDetailSecondaryClickListener(TextDetailWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public static View.OnClickListener create(TextDetailWrapper wrapper) {
        return new TextDetailSecondaryClickListener(wrapper);
    }

    @Override
    public void onClick(View v) {
        wrapper.onSecondaryClick(v);
    }
}
