/*
 * When a RoundView's radius animation ends, this schedules that view's hide runnable one second
 * later on its handler. A later setRadius call removes it before it runs.
 */
package com.taobao.android.pissarro.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class RoundViewHideListener extends AnimatorListenerAdapter {
    public final RoundView owner;

    public RoundViewHideListener(RoundView roundView) {
        this.owner = roundView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.mHandler.postDelayed(owner.mHideRunnable, RoundView.DELAYMILLIS);
    }
}
