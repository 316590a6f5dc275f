/*
 * Wraps an AMap TranslateAnimation that moves toward a target LatLng, behind TranslateAnimation2.
 * Each setter forwards to the wrapped SDK object.
 */
package app.mapanimation;

import android.view.animation.Interpolator;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.animation.TranslateAnimation;

import app.map.base.AMapSdkWrapper;

import app.map3.LatLngSdk;

import animation.AnimationSdk;

import animation.TranslateAnimation2;

public class TranslateAnimationWrapper extends AMapSdkWrapper<TranslateAnimation> implements TranslateAnimation2<TranslateAnimation> {
    public TranslateAnimationWrapper(LatLngSdk<LatLng> latLng) {
        // The target is unwrapped to its AMap LatLng here, so latLng must not be null.
        super(new TranslateAnimation(latLng.getSDKNode()));
    }

    @Override
    public void setAnimationListener(final AnimationSdk.AnimationListener listener) {
        // A null listener clears the SDK listener. Otherwise an adapter relays the start and end
        // events.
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
        sdkObject.setDuration(i);
    }

    @Override
    public void setInterpolator(Interpolator interpolator) {
        sdkObject.setInterpolator(interpolator);
    }
}
