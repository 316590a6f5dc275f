/*
 * An Android interpolator that gives a damped oscillation: the decay 2^(-10t) scales a sine whose
 * period equals the tension, and one is added.
 */
package com.taobao.kepler.widget.dashboardview.Interpolator;

import android.view.animation.Interpolator;

public class SpringInterpolator implements Interpolator {

    private final float mTension;

    public SpringInterpolator() {
        mTension = 0.4f;
    }

    public SpringInterpolator(float tension) {
        mTension = tension;
    }

    /**
     * With tension 0.4 and t=0 the sine argument is -π/2, so the result is 1·(-1)+1 = 0.
     */
    public float getInterpolation(float t) {
        return (float) (Math.pow(2, -10 * t) * Math.sin((t - (mTension / 4)) * (Math.PI * 2) /
                mTension) + 1);
    }

}
