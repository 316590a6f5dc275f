/*
 * Click listener that passes the clicked view to onActionClick, the action handler of the
 * TextDetailWrapper supplied to create.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.view.View;

final class TextDetailActionClickListener implements View.OnClickListener{
    private final TextDetailWrapper wrapper;

    private TextDetailActionClickListener(TextDetailWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public static View.OnClickListener create(TextDetailWrapper wrapper) {
        return new TextDetailActionClickListener(wrapper);
    }

    @Override
    public void onClick(View v) {
        wrapper.onActionClick(v);
    }
}
