package com.taobao.kepler.video.holder;

import android.view.View;

import butterknife.ButterKnife;

/**
 * A target view whose annotated fields are bound at once.
 */
public class BaseHolder extends TargetHolder {

    public BaseHolder(View target) {
        super(target);
        ButterKnife.bind(this, target);
    }
}
