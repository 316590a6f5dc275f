/*
 * Wraps an AMap ScaleAnimation behind ScaleAnimation2. The scale factors go straight to the SDK
 * constructor, and each setter forwards to the wrapped object.
 */
package app.mapanimation;

import android.view.animation.Interpolator;

import com.amap.api.maps.model.animation.ScaleAnimation;

import app.map.base.AMapSdkWrapper;

import animation.AnimationSdk;

import animation.ScaleAnimation2;

public class ScaleAnimationWrapper extends AMapSdkWrapper<ScaleAnimation> implements ScaleAnimation2<ScaleAnimation> {
    public ScaleAnimationWrapper(float fromX, float toX, float fromY, float toY) {
        super(new ScaleAnimation(fromX, toX, fromY, toY));

    }

    @Override
    public void setAnimationListener(final AnimationSdk.AnimationListener listener) {
        // A null listener clears the SDK listener. Otherwise start and end events are relayed to
        // the caller.
        if (listener == null) {
            sdkObject.setAnimationListener(null);
        } else {
            sdkObject.setAnimationListener(new com.amap.api.maps.model.animation.Animation.AnimationListener() {
                @Override
                public void onAnimationStart() {
                    listener.onAnimationStart();
                }

                @Override
                public void onAnimationEnd() {
                    listener.onAnimationEnd();
                }
            });
        }
    }

    @Override
    public void setDuration(long i) {
        // The duration is passed on unchanged.
        sdkObject.setDuration(i);
    }

    @Override
    public void setInterpolator(Interpolator interpolator) {
        sdkObject.setInterpolator(interpolator);
    }
}
