/*
 * This applies a stored visibility to a RoundView when its fade ends. It calls
 * callSuperVisibility, so the view's own setVisibility override, which would start another fade,
 * is skipped.
 */
package com.taobao.android.pissarro.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class RoundViewVisibilityListener extends AnimatorListenerAdapter {
    public final int visibility;
    public final RoundView owner;

    public RoundViewVisibilityListener(RoundView roundView, int visibility) {
        this.owner = roundView;
        this.visibility = visibility;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.callSuperVisibility(visibility);
    }
}
