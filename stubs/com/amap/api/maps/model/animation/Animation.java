// Stand-in for the map vendor's SDK (com.amap.api.maps.model.animation.Animation): a marker animation. The
// stand-in map has no renderer, so a started animation ends at once and tells its listener so.
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public class Animation {
    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    private AnimationListener listener;
    private long duration;
    private Interpolator interpolator;

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /** Runs the animation: without a renderer it starts and ends at once. */
    public void run() {
        if (listener != null) {
            listener.onAnimationStart();
            listener.onAnimationEnd();
        }
    }
}
