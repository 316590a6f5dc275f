/*
 * Click listener that passes the clicked view to onPrimaryClick of the TextDetailWrapper supplied
 * to create, once per click.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.view.View;

final class TextDetailPrimaryClickListener implements View.OnClickListener{
    private final TextDetailWrapper wrapper;

    private TextDetailPrimaryClickListener(TextDetailWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public static View.OnClickListener create(TextDetailWrapper wrapper) {
        return new TextDetailPrimaryClickListener(wrapper);
    }

    @Override
    public void onClick(View v) {
        wrapper.onPrimaryClick(v);
    }
}
