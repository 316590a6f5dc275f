/*
 * Click listener that holds the creative detail screen and passes each clicked view, unchanged, to
 * its onDetailClickSecond handler.
 */
package com.taobao.kepler.zuanzhan.activity;

import android.view.View;

final class CreativeDetailClickListener168 implements View.OnClickListener {
    private final ZzCreativeDetailActivity activity;

    private CreativeDetailClickListener168(ZzCreativeDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Only way to build one, since the constructor is private.
     */
    public static View.OnClickListener bind(ZzCreativeDetailActivity activity) {
        return new CreativeDetailClickListener168(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onDetailClickSecond(v);
    }
}
