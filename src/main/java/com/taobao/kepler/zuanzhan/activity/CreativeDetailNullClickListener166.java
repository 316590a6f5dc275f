/*
 * Click listener that holds the creative detail screen and passes each clicked view, unchanged, to
 * its onDetailNullClickFirst handler.
 */
package com.taobao.kepler.zuanzhan.activity;

import android.view.View;

final class CreativeDetailNullClickListener166 implements View.OnClickListener {
    private final ZzCreativeDetailActivity activity;

    private CreativeDetailNullClickListener166(ZzCreativeDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Only way to build one, since the constructor is private.
     */
    public static View.OnClickListener bind(ZzCreativeDetailActivity activity) {
        return new CreativeDetailNullClickListener166(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onDetailNullClickFirst(v);
    }
}
