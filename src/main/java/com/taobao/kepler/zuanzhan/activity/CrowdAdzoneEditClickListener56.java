/*
 * Click listener that holds ZzCrowdAdzoneEditActivity and passes each clicked view, unchanged, to
 * its onAdzoneEditClickThird handler.
 */
package com.taobao.kepler.zuanzhan.activity;

import android.view.View;

final class CrowdAdzoneEditClickListener56 implements View.OnClickListener {
    private final ZzCrowdAdzoneEditActivity activity;

    private CrowdAdzoneEditClickListener56(ZzCrowdAdzoneEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Only way to build one, since the constructor is private.
     */
    public static View.OnClickListener bind(ZzCrowdAdzoneEditActivity activity) {
        return new CrowdAdzoneEditClickListener56(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onAdzoneEditClickThird(v);
    }
}
