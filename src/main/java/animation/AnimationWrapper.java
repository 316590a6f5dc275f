package animation;

import android.view.animation.Interpolator;

import com.alibaba.ariver.commonability.map.sdk.api.x_2;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;

/**
 * The map layer's handle on a marker animation of one map SDK.
 */
public class AnimationWrapper<T extends AnimationSdk> extends x_2<T> {

    public interface AnimationListener extends AnimationSdk.AnimationListener {
    }

    public AnimationWrapper(MapSDKContext context, T animation) {
        super(context, animation);
    }

    public AnimationWrapper(MapSDKContext.MapSDK mapSDK, T animation) {
        super(mapSDK, animation);
    }

    public void setAnimationListener(AnimationListener listener) {
        if (o != null) {
            o.setAnimationListener(listener);
        }
    }

    /** Set by the kinds that have a duration. */
    public void setDuration(long duration) {
    }

    /** Set by the kinds that have an interpolator. */
    public void setInterpolator(Interpolator interpolator) {
    }
}
