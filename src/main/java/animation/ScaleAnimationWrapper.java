/*
 * Makes a map SDK's scale animation from the given start and end scales on both axes, through the
 * factory that MapSDKFactoryProvider finds for the context; duration and interpolator then pass to
 * it.
 */
package animation;

import android.view.animation.Interpolator;

import com.alibaba.ariver.commonability.map.sdk.api.MapFactory;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;

import map.sdk.MapSDKFactoryProvider;

/**
 * The map layer's scaling of a marker, made by the map's SDK factory.
 */
public class ScaleAnimationWrapper extends AnimationWrapper<ScaleAnimation2> {

    public ScaleAnimationWrapper(MapSDKContext context, float fromX, float toX, float fromY, float toY) {
        super(context, newScale(context, fromX, toX, fromY, toY));
    }

    /**
     * Null when the context is null or no factory is found for it; the wrapper is still built
     * around that null.
     */
    private static ScaleAnimation2 newScale(MapSDKContext context, float fromX, float toX, float fromY, float toY) {
        MapFactory factory = context != null ? MapSDKFactoryProvider.INSTANCE.getFactoryByContext(context) : null;
        return factory != null ? factory.newScaleAnimation(fromX, toX, fromY, toY) : null;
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
