/*
 * Click listener that holds the creative detail screen and passes each clicked view, unchanged, to
 * its onDetailNullClickSecond handler.
 */
package com.taobao.kepler.zuanzhan.activity;

import android.view.View;

final class CreativeDetailNullClickListener167 implements View.OnClickListener {
    private final ZzCreativeDetailActivity activity;

    private CreativeDetailNullClickListener167(ZzCreativeDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Only way to build one, since the constructor is private.
     */
    public static View.OnClickListener bind(ZzCreativeDetailActivity activity) {
        return new CreativeDetailNullClickListener167(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onDetailNullClickSecond(v);
    }
}
