/*
 * Wraps an AMap AnimationSet behind AnimationSet2, so callers can build animation sets without
 * using AMap types. Each setter forwards to the wrapped sdkObject passed to the superclass. A
 * child animation is added by unwrapping its SDK node.
 */
package app.mapanimation;

import android.view.animation.Interpolator;

import com.amap.api.maps.model.animation.AnimationSet;

import app.map.base.AMapSdkWrapper;

import animation.AnimationSdk;

import animation.AnimationSet2;

public class AnimationSetWrapper extends AMapSdkWrapper<AnimationSet> implements AnimationSet2<AnimationSet> {

    /**
     * shareInterpolator is passed straight to the AMap AnimationSet constructor.
     */
    public AnimationSetWrapper(boolean shareInterpolator) {
        super(new AnimationSet(shareInterpolator));

    }

    @Override
    public void addAnimation(AnimationSdk animation) {
        // A null animation, or one whose node is not an AMap Animation, is skipped without error.
        Object sdkObj = null;
        if (animation != null) {
            sdkObj = animation.getSDKNode();
        }
        if (sdkObj instanceof com.amap.api.maps.model.animation.Animation) {
            sdkObject.addAnimation((com.amap.api.maps.model.animation.Animation) sdkObj);
        }
    }

    @Override
    public void setDuration(long i) {
        sdkObject.setDuration(i);
    }

    @Override
    public void setAnimationListener(final AnimationSdk.AnimationListener listener) {
        // A null listener clears the SDK listener. Otherwise an adapter passes the start and end
        // callbacks on to the caller's listener.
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
    public void setInterpolator(Interpolator interpolator) {
        sdkObject.setInterpolator(interpolator);
    }

}
