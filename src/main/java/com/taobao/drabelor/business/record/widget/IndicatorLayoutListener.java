/*
 * Keeps the press indicator at its animated place: on each global layout it drops the animation
 * and lays the view out at the stored left offset, one tag wide, keeping its current bottom.
 */
package com.taobao.drabelor.business.record.widget;

import android.view.ViewTreeObserver;

public class IndicatorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final IndicatorAnimationListener animationListener;

    @Override
    public void onGlobalLayout() {
        // The fill-after translation is cleared first because it would otherwise be drawn on top
        // of the new real position, shifting the indicator twice.
        animationListener.owner.viewPressIndicator.clearAnimation();
        animationListener.owner.viewPressIndicator.layout(animationListener.left, 0,
                animationListener.left + animationListener.owner.singTagWidth,
                animationListener.owner.viewPressIndicator.getBottom());
    }

    public IndicatorLayoutListener(IndicatorAnimationListener animationListener) {
        this.animationListener = animationListener;
    }
}
