// Stand-in for the map vendor's SDK (com.amap.api.maps.model.animation.AnimationSet): animations run together.
package com.amap.api.maps.model.animation;

import java.util.ArrayList;
import java.util.List;

public class AnimationSet extends Animation {
    private final boolean shareInterpolator;
    private final List<Animation> animations = new ArrayList<>();

    public AnimationSet(boolean shareInterpolator) {
        this.shareInterpolator = shareInterpolator;
    }

    public void addAnimation(Animation animation) {
        animations.add(animation);
    }

    @Override
    public void run() {
        for (Animation animation : animations) {
            animation.run();
        }
        // Children's listeners finish before the set's own listener hears onAnimationStart.
        super.run();
    }
}
