/*
 * Completes one slide of PlayIndicatorView's press indicator: when the translate animation ends,
 * it recolors the tags for the reached index. It then registers a layout listener that keeps the
 * indicator at the target left offset.
 */
package com.taobao.drabelor.business.record.widget;

import android.view.ViewTreeObserver;
import android.view.animation.Animation;

public class IndicatorAnimationListener implements Animation.AnimationListener {
    public final PlayIndicatorView owner;
    public final int index;
    /**
     * Pixel offset the indicator slid to, equal to singTagWidth times index.
     */
    public final int left;

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Tag colors change only once the slide has finished, not when it starts.
        owner.updateSingleTagStyle(index);
        ViewTreeObserver vto = owner.llInfoContainer.getViewTreeObserver();
        // The indicator keeps its place through later layouts, so only the newest listener stays.
        vto.removeGlobalOnLayoutListener(owner.indicatorLayoutListener);
        owner.indicatorLayoutListener = new IndicatorLayoutListener(this);
        vto.addOnGlobalLayoutListener(owner.indicatorLayoutListener);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    public IndicatorAnimationListener(PlayIndicatorView owner, int index, int left) {
        this.owner = owner;
        this.index = index;
        this.left = left;
    }
}
