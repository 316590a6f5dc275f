/*
 * Makes a map SDK's animation set through the factory that MapSDKFactoryProvider finds for the
 * given context. It can then take other wrapped animations, a duration and an interpolator, which
 * pass to the SDK's set.
 */
package animation;

import android.view.animation.Interpolator;

import com.alibaba.ariver.commonability.map.sdk.api.MapFactory;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;

import map.sdk.MapSDKFactoryProvider;

/**
 * The map layer's set of marker animations that run together, made by the map's SDK factory.
 */
public class AnimationSetWrapper extends AnimationWrapper<AnimationSet2> {

    public AnimationSetWrapper(MapSDKContext context, boolean shareInterpolator) {
        super(context, newSet(context, shareInterpolator));
    }

    /**
     * Null when the context is null or the provider has no factory for it; the wrapper is still
     * built around that null.
     */
    private static AnimationSet2 newSet(MapSDKContext context, boolean shareInterpolator) {
        MapFactory factory = context != null ? MapSDKFactoryProvider.INSTANCE.getFactoryByContext(context) : null;
        return factory != null ? factory.newAnimationSet(shareInterpolator) : null;
    }

    /**
     * Adds the SDK node held by the other wrapper, not the wrapper itself; a null wrapper is
     * ignored.
     */
    public void addAnimation(AnimationWrapper<? extends AnimationSdk> animation) {
        if (o != null && animation != null) {
            o.addAnimation(animation.getSDKNode());
        }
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
