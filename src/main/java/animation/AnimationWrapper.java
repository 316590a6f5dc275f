package animation;

import com.alibaba.ariver.commonability.map.sdk.api.x_2;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;

/**
 * The map layer's handle on a marker animation of one map SDK.
 */
public class AnimationWrapper<T extends AnimationSdk> extends x_2<T> {

    public AnimationWrapper(MapSDKContext context, T animation) {
        super(context, animation);
    }
}
