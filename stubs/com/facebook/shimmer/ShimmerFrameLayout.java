// Stands in for Facebook Shimmer's layout (library not served): the content pulses between the
// base and highlight alpha, one sweep per duration, then waits the repeat delay.
package com.facebook.shimmer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Fades the whole layout's alpha, whereas the library sweeps a gradient highlight across the
 * content.
 */
public class ShimmerFrameLayout extends FrameLayout {
    private Shimmer shimmer = new Shimmer.AlphaHighlightBuilder().build();
    private ValueAnimator animator;

    public ShimmerFrameLayout(Context context) {
        super(context);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerFrameLayout setShimmer(Shimmer shimmer) {
        boolean running = isShimmerStarted();
        stopShimmer();
        this.shimmer = shimmer;
        setAlpha(shimmer.baseAlpha);
        if (running || shimmer.autoStart) {
            startShimmer();
        }
        return this;
    }

    public void startShimmer() {
        if (isShimmerStarted()) {
            return;
        }
        animator = ValueAnimator.ofFloat(shimmer.baseAlpha, shimmer.highlightAlpha, shimmer.baseAlpha);
        animator.setDuration(shimmer.duration);
        // A start delay holds back only the first sweep; the library waits the repeat delay before
        // every sweep.
        animator.setStartDelay(shimmer.repeatDelay);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> setAlpha((Float) a.getAnimatedValue()));
        animator.start();
    }

    public void stopShimmer() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public boolean isShimmerStarted() {
        return animator != null && animator.isStarted();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopShimmer();
        super.onDetachedFromWindow();
    }
}
