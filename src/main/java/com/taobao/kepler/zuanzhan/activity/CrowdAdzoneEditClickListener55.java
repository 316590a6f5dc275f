/*
 * Click listener that holds ZzCrowdAdzoneEditActivity and passes each clicked view, unchanged, to
 * its onAdzoneEditClickSecond handler.
 */
package com.taobao.kepler.zuanzhan.activity;

import android.view.View;

final class CrowdAdzoneEditClickListener55 implements View.OnClickListener {
    private final ZzCrowdAdzoneEditActivity activity;

    private CrowdAdzoneEditClickListener55(ZzCrowdAdzoneEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Only way to build one, since the constructor is private.
     */
    public static View.OnClickListener bind(ZzCrowdAdzoneEditActivity activity) {
        return new CrowdAdzoneEditClickListener55(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onAdzoneEditClickSecond(v);
    }
}
