/*
 * Makes a map SDK's move animation to a target position, picking the factory by the target's own
 * map SDK rather than by a context.
 */
package animation;

import android.view.animation.Interpolator;

import com.alibaba.ariver.commonability.map.sdk.api.MapFactory;

import app.map3.LatLngSdk;
import app.map3.LatLngWrapper;
import map.sdk.MapSDKFactoryProvider;

/**
 * The map layer's move of a marker to a position, made by the factory of the position's map SDK.
 */
public class TranslateAnimationWrapper extends AnimationWrapper<TranslateAnimation2> {

    public TranslateAnimationWrapper(LatLngWrapper target) {
        // The wrapper is tied to the target's map SDK, or to null when there is no target.
        super(target != null ? target.getMapSDK() : null, newTranslate(target));
    }

    /**
     * Null when the target or its SDK node is missing, or no factory exists for that SDK.
     */
    private static TranslateAnimation2 newTranslate(LatLngWrapper target) {
        if (target == null || target.getSDKNode() == null) {
            return null;
        }
        MapFactory factory = MapSDKFactoryProvider.INSTANCE.getFactoryBySDK(target.getMapSDK());
        // The target's node is cast to LatLngSdk, as the factory takes.
        return factory != null ? factory.newTranslateAnimation((LatLngSdk) target.getSDKNode()) : null;
    }

    @Override
    public void setDuration(long duration) {
        if (o != null) {
            o.setDuration(duration);
        }
    }

    @Override
    public void setInterpolator(Interpolator interpolator) {
        if (o != null) {
            o.setInterpolator(interpolator);
        }
    }
}
