package animation;

import android.view.animation.Interpolator;

/**
 * A marker animation of the map layer, wrapping the map SDK's own animation object.
 */
public interface ScaleAnimation2<T> extends AnimationSdk<T> {

    void setDuration(long duration);

    void setInterpolator(Interpolator interpolator);
}
