/*
 * Click listener that holds ZzCrowdAdzoneEditActivity and passes each clicked view, unchanged, to
 * its onAdzoneEditClickFirst handler.
 */
package com.taobao.kepler.zuanzhan.activity;

import android.view.View;

final class CrowdAdzoneEditClickListener53 implements View.OnClickListener {
    private final ZzCrowdAdzoneEditActivity activity;

    private CrowdAdzoneEditClickListener53(ZzCrowdAdzoneEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Only way to build one, since the constructor is private.
     */
    public static View.OnClickListener bind(ZzCrowdAdzoneEditActivity activity) {
        return new CrowdAdzoneEditClickListener53(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onAdzoneEditClickFirst(v);
    }
}
