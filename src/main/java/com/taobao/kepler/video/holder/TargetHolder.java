package com.taobao.kepler.video.holder;

import android.view.View;

/**
 * Keeps a target view without binding it; subclasses bind their fields when the target's layout
 * is complete.
 */
public class TargetHolder {

    protected View mTarget;

    public TargetHolder(View target) {
        this.mTarget = target;
    }

    public View getTarget() {
        return mTarget;
    }
}
