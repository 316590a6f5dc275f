package animation;

import com.alibaba.ariver.commonability.map.sdk.api.MapSDKNode;

/**
 * A marker animation of the map layer, wrapping the map SDK's own animation object.
 */
public interface AnimationSdk<T> extends MapSDKNode<T> {

    interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    void setAnimationListener(AnimationListener listener);
}
