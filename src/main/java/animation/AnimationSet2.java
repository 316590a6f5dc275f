package animation;

import android.view.animation.Interpolator;

/**
 * A set of marker animations of the map layer that run together, wrapping the map SDK's own set.
 */
public interface AnimationSet2<T> extends AnimationSdk<T> {

    void addAnimation(AnimationSdk animation);

    void setDuration(long duration);

    void setInterpolator(Interpolator interpolator);
}
